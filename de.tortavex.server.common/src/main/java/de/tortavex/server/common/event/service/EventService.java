package de.tortavex.server.common.event.service;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;

public interface EventService {

	/**
	 * The target context is given either as the runtime context itself or as a String.
	 */
	void postEvent(Event evnt, IRuntimeContext context);

	void postEvent(Event evnt, String context);

	/**
	 * Posts the event for the context with the config's base URI and persistence name (as
	 * contentType), so that a handler on another thread can persist with them.
	 */
	void asyncPostEvent(Event evnt, EMFPersistenceConfig config, IRuntimeContext context);
}
