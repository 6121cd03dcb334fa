/*
 * Registers event handlers for the node-online topic on the bundle context of CommonActivator.
 * runAfterServerStartedAndOnline wraps the handler in a StartupHandler that removes its own
 * registration after the first event. registerOnlineHendler registers the handler directly and
 * keeps no registration, so it stays subscribed to every later event on that topic.
 */
package de.tortavex.server.common.startup;

import de.tortavex.server.common.internal.CommonActivator;
import de.tortavex.server.common.startup.internal.StartupHandler;

import java.util.Hashtable;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

public class StartupHelper {

	public static void runAfterServerStartedAndOnline(final EventHandler handler) {

		final Hashtable<String, Object> properties = new Hashtable<String, Object>(1);
		properties.put(EventConstants.EVENT_TOPIC, "org/eclipse/gyrex/cloud/node/online");
		final StartupHandler startHandler = new StartupHandler(handler);
		final ServiceRegistration<EventHandler> registration = CommonActivator.getBundleContext().registerService(EventHandler.class, startHandler, properties);
		// The registration exists only once registerService returns, so it is passed to the
		// wrapper here, which needs it to unregister itself after handling.
		startHandler.setHandlerReference(registration);

	}

	public static void registerOnlineHendler(final EventHandler handler) {

		final Hashtable<String, Object> properties = new Hashtable<String, Object>(1);
		properties.put(EventConstants.EVENT_TOPIC, "org/eclipse/gyrex/cloud/node/online");

		CommonActivator.getBundleContext().registerService(EventHandler.class, handler, properties);

	}

}
