/*
 * Bundle activator that keeps the bundle context in a static field read through getContext.
 * Between start and stop it tracks IRuntimeContextDefinitionManager services and passes each one
 * the tracker adds to ServerReadyAssurance.
 */
package de.tortavex.server.junit.internal;

import de.tortavex.server.junit.classrule.ServerReadyAssurance;

import org.eclipse.gyrex.context.definitions.IRuntimeContextDefinitionManager;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The activator of the JUnit class rule bundle: keeps the bundle context for the rules and hands
 * the context definition manager to ServerReadyAssurance once it is registered.
 */
public class JUnitActivator implements BundleActivator {

	private static BundleContext context;
	private ServiceTracker<IRuntimeContextDefinitionManager, IRuntimeContextDefinitionManager> tracker;

	public static BundleContext getContext() {
		return context;
	}

	@Override
	public void start(final BundleContext bundleContext) throws Exception {
		JUnitActivator.context = bundleContext;
		tracker = new ServiceTracker<IRuntimeContextDefinitionManager, IRuntimeContextDefinitionManager>(bundleContext,
				IRuntimeContextDefinitionManager.class, null) {
			@Override
			public IRuntimeContextDefinitionManager addingService(final ServiceReference<IRuntimeContextDefinitionManager> reference) {
				// The default addingService fetches the service object from the bundle context,
				// and returning it tells the tracker to keep tracking the reference.
				final IRuntimeContextDefinitionManager manager = super.addingService(reference);
				ServerReadyAssurance.setIRuntimeContextDefinitionManager(manager);
				return manager;
			}
		};
		// Services already registered are handed to addingService while open runs; later ones
		// arrive as they register.
		tracker.open();
	}

	@Override
	public void stop(final BundleContext bundleContext) throws Exception {
		tracker.close();
		// Cleared after the tracker is closed, so getContext gives null once the bundle has
		// stopped.
		JUnitActivator.context = null;
	}
}
