/*
 * Stand-in for Eclipse Gyrex's context registry and context definition manager, written for this
 * program's needs: one object serves both services (callers cast one to the other). Definitions are
 * kept in memory and the root context "/" is defined from the start. A defined path answers the same
 * context object each time.
 */
package org.eclipse.gyrex.context.internal;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.definitions.ContextDefinition;
import org.eclipse.gyrex.context.definitions.IRuntimeContextDefinitionManager;
import org.eclipse.gyrex.context.provider.RuntimeContextObjectProvider;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ContextRegistryImpl implements IRuntimeContextRegistry, IRuntimeContextDefinitionManager {

	private final Map<IPath, ContextDefinition> definitions = new ConcurrentHashMap<>();
	private final Map<IPath, IRuntimeContext> contexts = new ConcurrentHashMap<>();
	private BundleContext bundleContext;

	public void activate(final BundleContext bundleContext) {
		this.bundleContext = bundleContext;
		saveDefinition(new ContextDefinition(new Path("/")));
	}

	@Override
	public ContextDefinition getDefinition(final IPath contextPath) {
		return definitions.get(contextPath);
	}

	@Override
	public void saveDefinition(final ContextDefinition contextDefinition) {
		definitions.put(contextDefinition.getPath(), contextDefinition);
	}

	@Override
	public IRuntimeContext get(final IPath contextPath) {
		return definitions.containsKey(contextPath) ? contexts.computeIfAbsent(contextPath, RuntimeContext::new) : null;
	}

	/**
	 * A context: its objects come from the providers named for the type.
	 */
	private final class RuntimeContext implements IRuntimeContext {

		private final IPath contextPath;

		RuntimeContext(final IPath contextPath) {
			this.contextPath = contextPath;
		}

		@Override
		public IPath getContextPath() {
			return contextPath;
		}

		@Override
		public <T> T get(final Class<T> type) {
			final Collection<ServiceReference<RuntimeContextObjectProvider>> providers;
			try {
				providers = bundleContext.getServiceReferences(RuntimeContextObjectProvider.class,
						"(" + RuntimeContextObjectProvider.OBJECT_TYPES + "=" + type.getName() + ")");
			} catch (final InvalidSyntaxException e) {
				throw new IllegalArgumentException(e);
			}
			for (final ServiceReference<RuntimeContextObjectProvider> reference : providers) {
				final RuntimeContextObjectProvider provider = bundleContext.getService(reference);
				final Object object = provider != null ? provider.getObject(type, this) : null;
				if (object != null) {
					return type.cast(object);
				}
			}
			return null;
		}
	}
}
