/*
 * Stand-in for Eclipse Gyrex's persistence utility (org.eclipse.gyrex.persistence), written from how
 * this program calls it: finds the Repository service for a content type in a context.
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
	 * @return the Repository service storing the content type for exactly this context path, else
	 *         one storing it for any context (no context path property), else null
	 */
	public static Repository getRepository(final IRuntimeContext context, final RepositoryContentType contentType) {
		final BundleContext bundleContext = FrameworkUtil.getBundle(PersistenceUtil.class).getBundleContext();
		final String contextPath = context.getContextPath().toString();
		ServiceReference<Repository> found = null;
		try {
			for (final ServiceReference<Repository> reference : bundleContext.getServiceReferences(Repository.class, null)) {
				final Object path = reference.getProperty(Repository.CONTEXT_PATH_PROPERTY);
				if (contentType.getMediaType().equals(reference.getProperty(Repository.CONTENT_TYPE_PROPERTY)) && (path == null || contextPath.equals(path))
						&& (found == null || path != null)) {
					found = reference;
				}
			}
		} catch (final InvalidSyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found == null ? null : bundleContext.getService(found);
	}
}
