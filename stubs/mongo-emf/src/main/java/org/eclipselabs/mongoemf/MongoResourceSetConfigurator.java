/*
 * Stand-in for the EclipseLabs mongo-emf resource set set-up (OSGI-INF/mongoResourceSetConfigurator.xml):
 * makes resource sets load, save and delete mongodb:// resources through a MongoURIHandler.
 */
package org.eclipselabs.mongoemf;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class MongoResourceSetConfigurator implements ResourceSetConfigurator {

	private MongoURIHandler handler;

	@Override
	public void configureResourceSet(final ResourceSet resourceSet) {
		resourceSet.getURIConverter().getURIHandlers().add(0, handler);
		// plain resources: the handler's streams load and save their contents
		resourceSet.getResourceFactoryRegistry().getProtocolToFactoryMap().put("mongodb", new ResourceFactoryImpl());
	}

	void setConverterService(final ConverterService converterService) {
		handler = new MongoURIHandler(converterService);
	}
}
