/*
 * Registers, mounts and unmounts HTTP applications through the application manager obtained from
 * CommonActivator. mountApplications makes sure a context definition exists for each definition's
 * path, pauses, then passes the registry's runtime context for that path to mountApplication.
 * mountApplication registers the application if it is new and reconciles the current mounts with
 * the wanted ones. For an application that was already registered, it swaps in changed properties
 * by deactivating, setting and reactivating it, with pauses between the steps. unmountApplications
 * unregisters ids one after another.
 */
package de.tortavex.server.common.startup;

import de.tortavex.server.common.internal.CommonActivator;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.definitions.ContextDefinition;
import org.eclipse.gyrex.context.definitions.IRuntimeContextDefinitionManager;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.http.application.manager.ApplicationRegistrationException;
import org.eclipse.gyrex.http.application.manager.IApplicationManager;
import org.eclipse.gyrex.http.application.manager.MountConflictException;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SetupHelper {

	private static final Logger LOG = LoggerFactory.getLogger(SetupHelper.class);

	public static void mountApplications(BundleContext context, ApplicationDefinition... applicationDefinitions)
			throws IllegalArgumentException, MalformedURLException {
		IRuntimeContextDefinitionManager contextManager = CommonActivator.getIRuntimeContextDefinitionManager();
		LOG.debug("registering {} Applications", applicationDefinitions.length);
		// Falls back to a service lookup when the activator holds no definition manager.
		if (contextManager == null) {
			contextManager = CommonActivator.lookupService(IRuntimeContextDefinitionManager.class, null);
		}
		// The cast requires the definition manager to also implement IRuntimeContextRegistry;
		// otherwise a ClassCastException ends the whole call.
		IRuntimeContextRegistry registry = (IRuntimeContextRegistry) contextManager;
		for (ApplicationDefinition appDef : applicationDefinitions) {
			LOG.debug("registering Application {}", appDef.getApplicationId());

			Path path = new Path(appDef.getContextPath());
			ContextDefinition definition = contextManager.getDefinition(path);

			// With no definition for the path, one named after the path string is created and
			// saved; a failed save is only logged and mounting still proceeds.
			if (definition == null) {
				definition = new ContextDefinition(path);
				definition.setName(appDef.getContextPath());
				try {
					contextManager.saveDefinition(definition);
				} catch (Exception e) {
					LOG.error("Could not create context for path " + appDef.getContextPath(), e);
				}
			}

			// pause briefly before mounting
			final ReentrantLock lock = new ReentrantLock();
			final Condition wait = lock.newCondition();
			// Nothing ever signals this fresh condition, so await returns only after the 500 ms
			// timeout or an interrupt.
			lock.lock();
			try {
				// An interrupt ends the wait early; the thread's interrupted status is set again.
				wait.await(500, TimeUnit.MILLISECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			lock.unlock();
			mountApplication(appDef.getApplicationId(), appDef.getProviderId(), registry.get(path), appDef.getOptions(),
					appDef.getMountpoints(), registry);
			LOG.debug("Application {} mounted successfull", appDef.getApplicationId());
		}
	}

	/**
	 * The try wraps the whole loop, so the first failing unregister skips every remaining id;
	 * exceptions are printed, not thrown.
	 */
	public static void unmountApplications(BundleContext context, String... applicationIds) {
		IApplicationManager service = CommonActivator.getIApplicationManager();
		try {
			for (String appId : applicationIds) {
				service.unregister(appId);
				System.out.println("Unregistered application with id " + appId);
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void mountApplication(final String applicationID, final String providerId,
			final IRuntimeContext runtimeContext, final Map<String, String> config, final String[] mountPoints,
			final IRuntimeContextRegistry registry) throws IllegalArgumentException, MalformedURLException {
		IApplicationManager service = CommonActivator.getIApplicationManager();

		System.out.println("Registering application " + applicationID + " with id " + providerId + " and options " + config);
		boolean updateConfig = false;
		try {
			// A failed registration is only logged; the method still goes on to reconcile and
			// mount for this id.
			if (!service.isRegistered(applicationID)) {
				service.register(applicationID, providerId, runtimeContext, config);
			} else {
				LOG.info("Application with id {} is already registered", applicationID);
				updateConfig = true;
			}

		} catch (ApplicationRegistrationException e) {
			LOG.error("Error mounting application", e);
		}
		final SortedSet<String> toUnmounts = service.getMounts(applicationID);
		final List<String> toMount = mountPoints != null ? new ArrayList<String>(Arrays.asList(mountPoints))
				: Collections.<String> emptyList();
		final Iterator<String> iterator = toMount.iterator();
		while (iterator.hasNext()) {
			String mountPointValue = iterator.next();
			// The collapsed form is used only for the lookup in the current mounts; toMount keeps
			// the original string for mounting.
			if (mountPointValue.contains("///")) {
				mountPointValue = mountPointValue.replace("///", "/");
			}
			if (toUnmounts.remove(mountPointValue)) {
				iterator.remove();
			}
		}

		for (String unmount : toUnmounts) {
			service.unmount(unmount);
		}

		// Here toMount is empty, so every current mount was just unmounted before the default is
		// mounted; a mount conflict is only logged.
		if (mountPoints == null || mountPoints.length == 0) {
			LOG.info("No mountpoint provided for application with id {}, so building the following default mountpoint {}",
					applicationID, "http:///" + applicationID);
			try {
				service.mount("http:///" + applicationID, applicationID);
			} catch (MountConflictException e) {
				LOG.info("Application {} already mounted at {}", applicationID, "http:///" + applicationID);
			}
		} else {
			for (String mountPoint : toMount) {
				try {
					service.mount(mountPoint, applicationID);
				} catch (MountConflictException e) {
					LOG.info("Application {} already mounted at {}", applicationID, mountPoint);
				}
			}
		}

		// Only runs for applications that were registered before this call, whose stored
		// properties may differ from config.
		if (updateConfig) {
			Map<String, String> properties = service.getProperties(applicationID);
			if (propertiesHaveChanged(properties, config)) {
				final ReentrantLock lock = new ReentrantLock();
				final Condition wait = lock.newCondition();
				// Order is deactivate, wait, set properties, wait, activate, so the new properties
				// are applied while the application is inactive.
				service.deactivate(applicationID);
				lock.lock();
				try {
					wait.await(500, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				lock.unlock();
				service.setProperties(applicationID, config);
				lock.lock();
				try {
					wait.await(500, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				lock.unlock();
				service.activate(applicationID);
			}
		}

	}

	/**
	 * Same reference means unchanged; a null config counts as unchanged only when the stored
	 * properties are empty. Otherwise sizes are compared, then each config entry by key and value,
	 * so {a=1} against {a=2} is a change.
	 */
	private static boolean propertiesHaveChanged(Map<String, String> properties, Map<String, String> config) {
		if (properties == config) {
			return false;
		}
		if (config == null && properties.isEmpty()) {
			return false;
		}
		if (config == null || properties.size() != config.size()) {
			return true;
		}
		for (Map.Entry<String, String> entry : config.entrySet()) {
			if (!properties.containsKey(entry.getKey()) || !properties.get(entry.getKey()).equals(entry.getValue())) {
				return true;
			}
		}
		return false;
	}

}
