/*
 * Registers one XMI resource factory on an EMF resource set, both for URIs with the "xmi"
 * extension and for the "application/xmi" content type.
 */
package de.tortavex.server.common.reseourceset.configurator.xmi;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class XMIResourceSetConfigurator implements ResourceSetConfigurator {

	/**
	 * Static, so every configured resource set gets the same factory instance.
	 */
	private static XMIResourceFactoryImpl FACTORY = new XMIResourceFactoryImpl();

	@Override
	public void configureResourceSet(ResourceSet resourceSet) {
		// Map put replaces any factory already registered for this key.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("xmi", FACTORY);
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap()
				.put("application/xmi", FACTORY);
	}

}
