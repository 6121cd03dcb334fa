/*
 * Stand-in for the EclipseLabs emf-osgi Gyrex integration: a context object provider
 * (OSGI-INF/resourceSetFactoryProvider.xml) that answers, for a runtime context, a
 * ResourceSetFactory whose resource sets carry that context in their load options under the key
 * IRuntimeContext.class.getName().
 */
package org.eclipselabs.emf.osgi;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.provider.RuntimeContextObjectProvider;

public class ResourceSetFactoryProvider extends RuntimeContextObjectProvider {

	private ResourceSetFactory factory;

	@Override
	public Object getObject(final Class<?> type, final IRuntimeContext context) {
		if (type != ResourceSetFactory.class) {
			return null;
		}
		return (ResourceSetFactory) () -> {
			final ResourceSet resourceSet = factory.createResourceSet();
			resourceSet.getLoadOptions().put(IRuntimeContext.class.getName(), context);
			return resourceSet;
		};
	}

	void setResourceSetFactory(final ResourceSetFactory factory) {
		this.factory = factory;
	}
}
