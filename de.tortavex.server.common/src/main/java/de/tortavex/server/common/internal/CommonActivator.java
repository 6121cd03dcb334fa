/*
 * Keeps the bundle's service dependencies in static fields. On start it stores the bundle context,
 * registers a new ThreadContextRegistry as the ThreadContextRegistryService, and opens service
 * trackers. Three of these trackers copy the current IRuntimeContextRegistry,
 * IRuntimeContextDefinitionManager and ThreadContextRegistryService into static fields that the
 * getters return. The fourth passes ApplicationProvider services to
 * ApplicationRegistrationTracker. Other services are looked up on demand through the stored
 * context, so lookupService only works between start and stop.
 */
package de.tortavex.server.common.internal;

import de.tortavex.server.common.context.ThreadContextRegistry;
import de.tortavex.server.common.emf.service.EMFPersistenceService;
import de.tortavex.server.common.startup.internal.ApplicationRegistrationTracker;
import de.tortavex.tdc.server.api.threadcontextregistry.ThreadContextRegistryService;

import java.util.function.Consumer;

import org.eclipse.gyrex.context.definitions.IRuntimeContextDefinitionManager;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.http.application.manager.IApplicationManager;
import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The activator class controls the plug-in life cycle
 */
public class CommonActivator implements BundleActivator {

	/**
	 * Filled by a tracker from start; null while no matching service is tracked.
	 */
	private static IRuntimeContextDefinitionManager runtimeContextDefinitionManager;
	private static IRuntimeContextRegistry iRuntimeContextRegistry;

	/**
	 * Set in start and cleared in stop; lookupService dereferences it, so calling it outside that
	 * window throws NullPointerException.
	 */
	private static BundleContext bundleContext = null;

	private static ThreadContextRegistryService threadContextRegistryService;

	/**
	 * @return the bundleContext
	 */
	static public BundleContext getBundleContext() {
		return bundleContext;
	}

	/**
	 * @param bundleContext
	 *            the bundleContext to set
	 */
	static private void setBundleContext(BundleContext bundleContext) {
		CommonActivator.bundleContext = bundleContext;
	}

	/**
	 * Kept so that stop closes the same trackers that start opened.
	 */
	private ServiceTracker<?, ?>[] trackers;

	@Override
	public void start(BundleContext context) throws Exception {
		CommonActivator.setBundleContext(context);
		// Registered before the trackers open, so opening the ThreadContextRegistryService tracker
		// picks up this registration at once.
		context.registerService(ThreadContextRegistryService.class, new ThreadContextRegistry(), null);
		trackers = new ServiceTracker<?, ?>[] {
				track(context, IRuntimeContextRegistry.class, CommonActivator::setIRuntimeContextRegistry),
				track(context, IRuntimeContextDefinitionManager.class, CommonActivator::setIRuntimeContextDefinitionManager),
				track(context, ThreadContextRegistryService.class, CommonActivator::setThreadContextRegistryService),
				new ServiceTracker<>(context, ApplicationProvider.class, new ApplicationRegistrationTracker()) };
		// Trackers deliver no callbacks until opened, so the static fields stay null until this
		// loop runs.
		for (final ServiceTracker<?, ?> tracker : trackers) {
			tracker.open();
		}
	}

	/**
	 * Hands the service to the setter while one is registered, null when it goes.
	 */
	public static <S> ServiceTracker<S, S> track(final BundleContext context, final Class<S> type, final Consumer<S> setter) {
		// The customizer is null because the two callbacks are overridden here instead.
		return new ServiceTracker<S, S>(context, type, null) {
			@Override
			public S addingService(final ServiceReference<S> reference) {
				final S service = super.addingService(reference);
				// Each added service is handed to the setter in turn, so with several registered
				// the field holds the most recently added one.
				setter.accept(service);
				return service;
			}

			@Override
			public void removedService(final ServiceReference<S> reference, final S service) {
				// Cleared before the superclass releases the service, so getters stop handing it
				// out before it is released.
				setter.accept(null);
				super.removedService(reference, service);
			}
		};
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Closing a tracker fires removedService for each tracked service, which resets the static
		// fields to null.
		for (final ServiceTracker<?, ?> tracker : trackers) {
			tracker.close();
		}
		CommonActivator.setBundleContext(null);
	}

	/**
	 * @param iRuntimeContextRegistry
	 *            the iRuntimeContextRegistry to set
	 */
	public static void setIRuntimeContextRegistry(final IRuntimeContextRegistry iRuntimeContextRegistry) {
		CommonActivator.iRuntimeContextRegistry = iRuntimeContextRegistry;
	}

	/**
	 * Ignores its argument and always nulls the field.
	 */
	public static void unsetIRuntimeContextRegistry(final IRuntimeContextRegistry iRuntimeContextRegistry) {
		CommonActivator.iRuntimeContextRegistry = null;
	}

	/**
	 * @return the iRuntimeContextRegistry
	 */
	public static IRuntimeContextRegistry getIRuntimeContextRegistry() {
		return iRuntimeContextRegistry;
	}

	/**
	 * @param runtimeContextDefinitionManager
	 *            the runtimeContextDefinitionManager to set
	 */
	public static void setIRuntimeContextDefinitionManager(
			final IRuntimeContextDefinitionManager runtimeContextDefinitionManager) {
		CommonActivator.runtimeContextDefinitionManager = runtimeContextDefinitionManager;
	}

	public static void unsetIRuntimeContextDefinitionManager(
			final IRuntimeContextDefinitionManager runtimeContextDefinitionManager) {
		CommonActivator.runtimeContextDefinitionManager = null;
	}

	/**
	 * @return the runtimeContextDefinitionManager
	 */
	public static IRuntimeContextDefinitionManager getIRuntimeContextDefinitionManager() {
		return runtimeContextDefinitionManager;
	}

	public static void setThreadContextRegistryService(final ThreadContextRegistryService threadContextRegistryService) {
		CommonActivator.threadContextRegistryService = threadContextRegistryService;
	}

	public static void unsetThreadContextRegistryService(
			final ThreadContextRegistryService threadContextRegistryService) {
		CommonActivator.threadContextRegistryService = null;
	}

	public static ThreadContextRegistryService getThreadContextRegistryService() {
		return threadContextRegistryService;
	}

	public static IApplicationManager getIApplicationManager() {
		// Without a filter the single reference chosen by the framework is used; null comes back
		// when none is registered.
		return lookupService(IApplicationManager.class, null);
	}

	public static EMFPersistenceService getEmfPersistenceService() {
		return lookupService(EMFPersistenceService.class, null);
	}

	/**
	 * Resolves a service by the class name of clazz, optionally narrowed by an LDAP filter, and
	 * returns null when nothing matches.
	 */
	public static <T> T lookupService(final Class<T> clazz, final String filter) {
		ServiceReference<?> ref = null;
		try {
			if (filter != null) {
				final ServiceReference<?>[] serviceReferences = bundleContext.getServiceReferences(clazz.getName(),
						filter);
				if (serviceReferences != null) {
					// A null array means no match; otherwise the first element is taken, whatever
					// the others are.
					ref = serviceReferences[0];
				}
			} else {
				ref = bundleContext.getServiceReference(clazz.getName());
			}
		} catch (final InvalidSyntaxException isEx) {
			// Rethrown unchecked so callers need not declare it; a malformed filter such as
			// "(objectClass=" fails here.
			throw new RuntimeException("Filter error", isEx);
		}
		@SuppressWarnings("unchecked")
		final T service = ref == null ? null : (T) bundleContext.getService(ref);
		return service;
	}
}
