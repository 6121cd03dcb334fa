/*
 * Registers one shared emfjson JSON resource factory on a given EMF resource set, so resources
 * picked by file extension, content type or URI protocol are created by it.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;
import org.emfjson.jackson.resource.JsonResourceFactory;

public class EMFJSONResourceSetConfigurator implements ResourceSetConfigurator {

	/**
	 * A single static instance serves every configured resource set.
	 */
	private static JsonResourceFactory FACTORY = new JsonResourceFactory();

	@Override
	public void configureResourceSet(ResourceSet resourceSet) {
		// Map.put replaces any factory already under the same key, so earlier JSON registrations
		// in this set are overridden.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("json", FACTORY); //$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put("application/json", FACTORY); //$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put("application/x-json", FACTORY); //$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put("application/emf-json", FACTORY); //$NON-NLS-1$
		// Covers URIs whose scheme is json, whatever their extension.
		resourceSet.getResourceFactoryRegistry().getProtocolToFactoryMap().put("json", FACTORY); //$NON-NLS-1$
	}

}
