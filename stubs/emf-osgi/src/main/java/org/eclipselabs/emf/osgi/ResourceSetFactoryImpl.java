/*
 * Stand-in for the EclipseLabs emf-osgi resource set factory service: creates resource sets and
 * runs every registered ResourceSetConfigurator service on them (OSGI-INF/resourceSetFactory.xml).
 */
package org.eclipselabs.emf.osgi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class ResourceSetFactoryImpl implements ResourceSetFactory {

	private final List<ResourceSetConfigurator> configurators = new CopyOnWriteArrayList<ResourceSetConfigurator>();

	@Override
	public ResourceSet createResourceSet() {
		final ResourceSet resourceSet = new ResourceSetImpl();
		for (final ResourceSetConfigurator configurator : configurators) {
			configurator.configureResourceSet(resourceSet);
		}
		return resourceSet;
	}

	void addConfigurator(final ResourceSetConfigurator configurator) {
		configurators.add(configurator);
	}

	void removeConfigurator(final ResourceSetConfigurator configurator) {
		configurators.remove(configurator);
	}
}
