/*
 * Stand-in for the EclipseLabs mongo-emf resource set set-up (OSGI-INF/mongoResourceSetConfigurator.xml):
 * makes resource sets load, save and delete mongodb:// resources through a MongoURIHandler.
 */
package org.eclipselabs.mongoemf;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class MongoResourceSetConfigurator implements ResourceSetConfigurator {

	private static final XMIResourceFactoryImpl FACTORY = new XMIResourceFactoryImpl();

	private MongoURIHandler handler;

	@Override
	public void configureResourceSet(final ResourceSet resourceSet) {
		resourceSet.getURIConverter().getURIHandlers().add(0, handler);
		// XMI resources hand loading and saving to the handler's streams (URIConverter.Loadable, Saveable)
		resourceSet.getResourceFactoryRegistry().getProtocolToFactoryMap().put("mongodb", FACTORY);
	}

	void setConverterService(final ConverterService converterService) {
		handler = new MongoURIHandler(converterService);
	}
}
