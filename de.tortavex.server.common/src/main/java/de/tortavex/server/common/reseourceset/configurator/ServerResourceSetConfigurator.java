/*
 * Resource set configurator that puts the load option "USE_ID_ATTRIBUTE_AS_PRIMARY_KEY" with value
 * true into each resource set it is given.
 */
package de.tortavex.server.common.reseourceset.configurator;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;

public class ServerResourceSetConfigurator implements ResourceSetConfigurator {

	@Override
	public void configureResourceSet(final ResourceSet resourceSet) {
		resourceSet.getLoadOptions().put("USE_ID_ATTRIBUTE_AS_PRIMARY_KEY", Boolean.TRUE);

	}

}
