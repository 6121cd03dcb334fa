/*
 * Stand-in for Eclipse Gyrex's persistence utility (org.eclipse.gyrex.persistence), written from how
 * this program calls it: finds the Repository service for a content type.
 */
package org.eclipse.gyrex.persistence;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.persistence.storage.Repository;
import org.eclipse.gyrex.persistence.storage.content.RepositoryContentType;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class PersistenceUtil {

	/**
	 * @return the Repository service storing the content type, else null
	 */
	public static Repository getRepository(final IRuntimeContext context, final RepositoryContentType contentType) {
		final BundleContext bundleContext = FrameworkUtil.getBundle(PersistenceUtil.class).getBundleContext();
		try {
			for (final ServiceReference<Repository> reference : bundleContext.getServiceReferences(Repository.class, null)) {
				if (contentType.getMediaType().equals(reference.getProperty(Repository.CONTENT_TYPE_PROPERTY))) {
					return bundleContext.getService(reference);
				}
			}
		} catch (final InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return null;
	}
}
