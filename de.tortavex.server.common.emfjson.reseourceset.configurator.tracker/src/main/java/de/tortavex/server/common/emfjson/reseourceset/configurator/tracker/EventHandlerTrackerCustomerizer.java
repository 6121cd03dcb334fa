/*
 * Tracks OSGi EventHandler services and turns each of their event topics that start with
 * "de/tortavex/eObjectFeature/" into a PoJo filter. Each filter holds an EClass, an id, a feature
 * path and old/new value filters. Filters are stored by full topic in one map and grouped by
 * EClass segment in another. addingService parses the topics and obtains the service only when at
 * least one topic matched. modifiedService drops the reference's filters and parses its topics
 * again. removedService removes the filters and ungets the service.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator.tracker;

import de.tortavex.server.common.constants.ServerCommonConstants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * Parses the event topics of tracked handlers into filters, grouped by EClass segment.
 */
public class EventHandlerTrackerCustomerizer implements ServiceTrackerCustomizer<EventHandler, EventHandler> {

	/**
	 * One parsed topic: the first segment is the eClass, the second the id, and every later
	 * segment goes into featurePath. Each value filter holds WILDCARD, null, or the handler's
	 * property value.
	 */
	public static class PoJo {
		public Object oldValueFilter;
		public Object newValueFilter;

		public String eClass = null;
		public String id = null;
		public List<String> featurePath = new LinkedList<>();
		/** the handler this filter was parsed from */
		public ServiceReference<EventHandler> reference;
	}

	private final BundleContext context;
	/**
	 * Keyed by the full topic including its prefix, so a later handler with the same topic
	 * overwrites the earlier entry here while both stay in poJosByEclass.
	 */
	private Map<String, PoJo> topics = null;

	private Map<String, List<PoJo>> poJosByEclass =  null;

	public EventHandlerTrackerCustomerizer(final BundleContext context) {
		this.context = context;
		this.topics = new HashMap<>();
		this.poJosByEclass = new HashMap<>();

	}

	@Override
	public EventHandler addingService(final ServiceReference<EventHandler> reference) {
		// analyse and store in resource configurator
		Object topics = reference.getProperty(EventConstants.EVENT_TOPIC);
		// The topic property is accepted either as a single String or as a String array.
		String[] events = null;
		if (topics instanceof String) {
			events = new String[] { (String) topics };
		} else {
			events = (String[]) topics;
		}

		boolean doTrack = false;
		for (String event : events) {
			if (analyseAndAdd(event, reference)) {
				doTrack = true;
			}
		}

		// Returning null tells the tracker not to track handlers that have no matching topic.
		return doTrack ? context.getService(reference) : null;
	}

	/**
	 * Returns true only for topics with the eObjectFeature prefix; any other topic adds nothing.
	 */
	private boolean analyseAndAdd(String eventTopic, final ServiceReference<EventHandler> reference) {
		if (eventTopic.startsWith("de/tortavex/eObjectFeature/")) {
			String event = eventTopic.replace("de/tortavex/eObjectFeature/", "");
			String[] split = null;
			// An absent filter property matches any value, and "_null_" stands for a null value.
			Object oldValueFilter = ServerCommonConstants.WildCardValue.WILDCARD;
			if (containsPropertyKey(reference.getPropertyKeys(), "oldValue")) {
				oldValueFilter = reference.getProperty("oldValue");
				if("_null_".equals(oldValueFilter)) {
					oldValueFilter = null;
				}
			}
			Object newValueFilter = ServerCommonConstants.WildCardValue.WILDCARD;
			if (containsPropertyKey(reference.getPropertyKeys(), "newValue")) {
				newValueFilter = reference.getProperty("newValue");
				if("_null_".equals(newValueFilter)) {
					newValueFilter = null;

				}
			}
			// A topic with only one segment, e.g. "Person", gives eClass "Person", a null id and
			// an empty feature path.
			split = event.split("/");

			PoJo pojo = new PoJo();
			pojo.reference = reference;
			pojo.newValueFilter = newValueFilter;
			pojo.oldValueFilter = oldValueFilter;

			// "Person/p1/address/street" gives eClass "Person", id "p1" and feature path [address,
			// street].
			for (String part : split) {
				if (pojo.eClass == null) {
					pojo.eClass = part;
				} else if (pojo.id == null) {
					pojo.id = part;
				} else {
					pojo.featurePath.add(part);
				}
			}
			this.topics.put(eventTopic, pojo);
			// Lists are created the first time an EClass is seen, so every key maps to a list.
			if (!poJosByEclass.containsKey(pojo.eClass)) {
				poJosByEclass.put(pojo.eClass, new LinkedList<>());
			}
			poJosByEclass.get(pojo.eClass).add(pojo);

			return true;
		}
		return false;
	}

	/**
	 * Property names are checked with a linear scan, so the comparison is exact and
	 * case-sensitive.
	 */
	private boolean containsPropertyKey(String[] propertyKeys, String property) {
		for (String prop : propertyKeys) {
			if (prop.equals(property)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void modifiedService(final ServiceReference<EventHandler> reference, final EventHandler service) {
		// replace in resource configurator when necessary
		Object topics = reference.getProperty(EventConstants.EVENT_TOPIC);
		String[] events = null;
		if (topics instanceof String) {
			events = new String[] { (String) topics };
		} else {
			events = (String[]) topics;
		}

		// the handler's earlier filters are replaced by those of its current properties
		removePoJos(reference);
		for (String event : events) {
			analyseAndAdd(event, reference);
		}
	}

	private void removePoJos(final ServiceReference<EventHandler> reference) {
		// Every EClass list is scanned because a handler's filters may sit under several EClasses;
		// lists left empty stay in the map.
		for (List<PoJo> pojos : poJosByEclass.values()) {
			pojos.removeIf(pojo -> reference.equals(pojo.reference));
		}
	}

	@Override
	public void removedService(final ServiceReference<EventHandler> reference, final EventHandler service) {
		Object topic = reference.getProperty(EventConstants.EVENT_TOPIC);
		String[] events = null;
		if (topic instanceof String) {
			events = new String[] { (String) topic };
		} else {
			events = (String[]) topic;
		}

		// remove from registrations when necessary
		for (String event : events) {
			this.topics.remove(event);
		}
		removePoJos(reference);
		// Releases the service obtained by getService in addingService.
		context.ungetService(reference);
	}

	/**
	 * Returns the live map itself, so later tracker callbacks change what callers see.
	 */
	public Map<String, List<PoJo>> getPoJosByEclass() {
		return poJosByEclass;
	}
}
