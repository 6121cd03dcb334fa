/*
 * Registers one shared factory on an EMF resource set so that "bin" URIs and octet-stream content
 * are handled as binary resources.
 */
package de.tortavex.server.common.reseourceset.configurator.binary;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.BinaryResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class BinaryResourceSetConfigurator implements ResourceSetConfigurator {

	/**
	 * Shared by every configured resource set; it keeps no state, and each createResource call
	 * returns a new BinaryResourceImpl.
	 */
	private static Resource.Factory FACTORY = new ResourceFactoryImpl() {

		@Override
		public Resource createResource(URI uri) {
			return new BinaryResourceImpl(uri);
		}

	};

	public void configureResourceSet(
			ResourceSet resourceSet) {
		// The put replaces any factory already registered for "bin".
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("bin", FACTORY);

		resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap()
				.put("application/octet-stream", FACTORY);
	}

}
