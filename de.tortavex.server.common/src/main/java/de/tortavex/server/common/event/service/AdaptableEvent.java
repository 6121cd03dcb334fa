/*
 * Holds a topic and a payload of objects, finds payload items by type, and converts to and from
 * OSGi events.
 */
package de.tortavex.server.common.event.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.osgi.service.event.Event;

public class AdaptableEvent implements IAdaptable {

	Object[] payload;
	String topic;
	private Map<String, Object> props;

	public AdaptableEvent(String topic, Object... args) {
		super();
		this.payload = args;
		this.topic = topic;
	}

	public AdaptableEvent(String topic, Map<String, Object> props, Object... args) {
		super();
		this.props = props;
		this.payload = args;
		this.topic = topic;
	}

	/**
	 * Copies each property into props and also into the payload, so that getAdapter can find
	 * property values by type.
	 */
	public AdaptableEvent(Event event) {
		super();
		this.topic = event.getTopic();
		ArrayList<Object> objects = new ArrayList<Object>();
		props = new HashMap<String, Object>();
		for (String prop : event.getPropertyNames()) {
			props.put(prop, event.getProperty(prop));
			objects.add(event.getProperty(prop));
		}
		this.payload = objects.toArray();
	}

	public Event getEvent() {
		if (props == null) {
			props = new HashMap<String, Object>();
		}
		// Each non-null payload item is stored under its class name, so when two items share a
		// class only the later one survives; these entries also stay in props across calls.
		for (Object o : payload) {
			if (o != null) {
				props.put(o.getClass().getName(), o);
			}
		}
		return new Event(topic, props);
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		for (Object object : payload) {
			// The first payload match wins.
			if (object != null && adapter.isAssignableFrom(object.getClass())) {
				return object;
			}
		}
		return null;
	}

}
