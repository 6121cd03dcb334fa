package de.tortavex.utilities.helper;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class OSGiServiceHelper {

	/**
	 * @return the first reference of a service of the class that matches the filter (any service
	 *         of the class for a null filter), or null when none does
	 */
	public static <T> ServiceReference<T> lookupServiceReference(final BundleContext bundleContext,
			final Class<T> clazz, final String filter) {
		try {
			for (final ServiceReference<T> reference : bundleContext.getServiceReferences(clazz, filter)) {
				return reference;
			}
		} catch (final InvalidSyntaxException e) {
			throw new IllegalArgumentException("Filter error: " + filter, e);
		}
		return null;
	}
}
