/*
 * Stand-in for the EclipseLabs emf-osgi ResourceSetConfigurator, written from how this program
 * implements it: a service that configures each resource set the ResourceSetFactory creates.
 */
package org.eclipselabs.emf.osgi;

import org.eclipse.emf.ecore.resource.ResourceSet;

public interface ResourceSetConfigurator {

	void configureResourceSet(ResourceSet resourceSet);
}
