package de.tortavex.server.common.event.service;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;

public interface EventService {

	/**
	 * The target context is given either as the runtime context itself or as a String.
	 */
	void postEvent(Event evnt, IRuntimeContext context);

	void postEvent(Event evnt, String context);
}
