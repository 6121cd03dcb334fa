/*
 * Republishes OSGi events through an EventAdmin after adding context data to a copy of each
 * event's properties. The IRuntimeContext overload reduces the context to its path string and
 * delegates to the string overload; asyncPostEvent adds persistence fields first and then goes
 * through both. The EventAdmin comes from bindEventAdmin and must be bound before any post.
 */
package de.tortavex.server.common.service.mongo;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.event.service.EventService;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

public class EventServiceImpl implements EventService {
	private EventAdmin eventAdmin;

	public EventServiceImpl() {
	}

	public void activate(final Map<String, Object> config) {
	}

	@Override
	public void postEvent(final Event event, final IRuntimeContext context) {
		// A null context gives a null path, so no context property is added downstream.
		String contextPath = null;
		if (context != null) {
			contextPath = context.getContextPath().toString();
		}
		postEvent(event, contextPath);

	}

	@Override
	public void postEvent(final Event event, final String contextPath) {
		// Events are immutable, so their properties are copied into a new map before extra keys
		// are added; an existing property with the same key is overwritten.
		final Map<String, Object> properties = new HashMap<String, Object>();
		for (final String name : event.getPropertyNames()) {
			properties.put(name, event.getProperty(name));
		}
		if (contextPath != null) {
			properties.put(IRuntimeContext.class.getName(), contextPath);
		}
		final Event newEvent = new Event(event.getTopic(), properties);

		// EventAdmin.postEvent delivers asynchronously, so handlers may run after this method
		// returns.
		eventAdmin.postEvent(newEvent);
	}

	@Override
	public void asyncPostEvent(final Event event, final EMFPersistenceConfig config, final IRuntimeContext context) {
		final Map<String, Object> properties = new HashMap<String, Object>();
		for (final String name : event.getPropertyNames()) {
			properties.put(name, event.getProperty(name));
		}
		properties.put(EMFPersistenceConfig.BASE_URI, config.getBaseUri());
		properties.put("contentType", config.getPersistenceName());
		postEvent(new Event(event.getTopic(), properties), context);
	}

	public void bindEventAdmin(final EventAdmin eventAdmin) {
		this.eventAdmin = eventAdmin;
	}

	public void unbindEventAdmin(final EventAdmin eventAdmin) {
		this.eventAdmin = null;
	}

}
