/*
 * Registers one shared EMF XML resource factory on a given resource set, so resources with the
 * "xml" extension or the "application/xml" content type are handled as plain XML.
 */
package de.tortavex.server.common.reseourceset.configurator.xml;

import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class XMLResourceSetConfigurator implements ResourceSetConfigurator {

	/**
	 * A single factory instance is reused by every configurator and every resource set it
	 * configures.
	 */
	private static XMLResourceFactoryImpl FACTORY = new XMLResourceFactoryImpl();

	public XMLResourceSetConfigurator() {
		// nothing todo
	}

	@Override
	public void configureResourceSet(ResourceSet resourceSet) {
		Resource.Factory.Registry resourceFactoryRegistry = resourceSet.getResourceFactoryRegistry();
		Map<String, Object> extensionToFactoryMap = resourceFactoryRegistry.getExtensionToFactoryMap();
		// put replaces any factory already mapped to this key in the registry.
		extensionToFactoryMap.put("xml", FACTORY);
		Map<String, Object> contentTypeToFactoryMap = resourceFactoryRegistry.getContentTypeToFactoryMap();
		contentTypeToFactoryMap.put("application/xml", FACTORY);
		
	}
}
