/*
 * One-shot event handler that forwards an event to the wrapped handler and then unregisters
 * itself. It does this through the registration given by setHandlerReference, which must be set
 * before any event arrives.
 */
package de.tortavex.server.common.startup.internal;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public class StartupHandler implements EventHandler {

	/**
	 * Set after construction, because the registration only exists once this handler has been
	 * registered.
	 */
	private ServiceRegistration<EventHandler> handlerRegistration;
	private final EventHandler eventHandler;

	public StartupHandler(final EventHandler eventHandler) {
		this.eventHandler = eventHandler;
	}

	@Override
	public void handleEvent(final Event event) {
		// The wrapped handler runs before the registration ends, so it gets the first event only.
		eventHandler.handleEvent(event);

		getHandlerReference().unregister();
	}

	public ServiceRegistration<EventHandler> getHandlerReference() {
		return handlerRegistration;
	}

	public void setHandlerReference(final ServiceRegistration<EventHandler> handlerRegistration) {
		this.handlerRegistration = handlerRegistration;
	}

}
