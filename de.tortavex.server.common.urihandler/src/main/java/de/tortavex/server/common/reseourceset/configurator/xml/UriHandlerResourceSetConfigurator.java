package de.tortavex.server.common.reseourceset.configurator.xml;

import de.tortavex.utilities.emf.DIMURIHandlerImpl;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class UriHandlerResourceSetConfigurator implements ResourceSetConfigurator {
	private static XMLResourceFactoryImpl FACTORY = new XMLResourceFactoryImpl();

	/**
	 * Needs at least one registered URI handler, otherwise the index is -1 and add throws. Each
	 * call adds another handler instance.
	 */
	public void configureResourceSet(final ResourceSet resourceSet) {
		// insert ahead of the last registered handler so the catch-all default handler stays at the end
		resourceSet.getURIConverter().getURIHandlers().add(resourceSet.getURIConverter().getURIHandlers().size() - 1,
				new DIMURIHandlerImpl());
	}
}
