/*
 * Stand-in for the EclipseLabs emf-osgi ResourceSetFactory, written from how this program calls it.
 */
package org.eclipselabs.emf.osgi;

import org.eclipse.emf.ecore.resource.ResourceSet;

public interface ResourceSetFactory {

	/**
	 * @return a new resource set, configured by every registered ResourceSetConfigurator
	 */
	ResourceSet createResourceSet();
}
