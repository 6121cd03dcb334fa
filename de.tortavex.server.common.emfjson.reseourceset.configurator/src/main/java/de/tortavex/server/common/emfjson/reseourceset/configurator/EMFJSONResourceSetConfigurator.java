package de.tortavex.server.common.emfjson.reseourceset.configurator;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emfjson.resource.JsResourceFactoryImpl;
import org.eclipselabs.emodeling.ResourceSetConfigurator;

/**
 * Use this to configure the resourcesets to understand and create json
 *
 */
public class EMFJSONResourceSetConfigurator implements ResourceSetConfigurator {

	/**
	 * Static, so every configured resource set shares this single factory instance.
	 */
	private static JsResourceFactoryImpl FACTORY = new JsResourceFactoryImpl();

	/**
	 * register the resource factory for this resource set
	 */
	@Override
	public void configureResourceSet(ResourceSet resourceSet) {
		// Each put replaces any factory already registered under the same key.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("json", FACTORY);//$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put("application/json", FACTORY);//$NON-NLS-1$
		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap().put("application/x-json", FACTORY);//$NON-NLS-1$
		// Also matches URIs whose scheme is json, not only ones with a .json extension.
		resourceSet.getResourceFactoryRegistry().getProtocolToFactoryMap().put("json", FACTORY);//$NON-NLS-1$
	}
}
