/*
 * Stand-in for the EclipseLabs mongo-emf resource set set-up (OSGI-INF/mongoResourceSetConfigurator.xml):
 * makes resource sets load, save and delete mongodb:// resources through a MongoURIHandler.
 */
package org.eclipselabs.mongoemf;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.BinaryResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class MongoResourceSetConfigurator implements ResourceSetConfigurator {

	private MongoURIHandler handler;

	@Override
	public void configureResourceSet(final ResourceSet resourceSet) {
		resourceSet.getURIConverter().getURIHandlers().add(0, handler);
		// binary resources hand loading and saving over to the handler's Loadable/Saveable streams
		resourceSet.getResourceFactoryRegistry().getProtocolToFactoryMap().put("mongodb", new ResourceFactoryImpl() {
			@Override
			public Resource createResource(final URI uri) {
				return new BinaryResourceImpl(uri);
			}
		});
	}

	void setConverterService(final ConverterService converterService) {
		handler = new MongoURIHandler(converterService);
	}
}
