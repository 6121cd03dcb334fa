/*
 * Collects changes to a resource's object tree and posts them as OSGi events through EventService
 * when the resource's time stamp is set. A change to a contained object is ignored if it is a
 * touch or happens during loading. Otherwise it is checked with TopicRegistry.isInterestInChange
 * and, if wanted, stored with its slash-separated feature path; the first such change also records
 * a resource-level MODIFIED event. Adding root contents outside loading records NEW, and removing
 * them records DELETE. Setting the time stamp posts everything pending; unloading the resource
 * discards it.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator.adapter;

import de.tortavex.server.common.constants.ServerCommonConstants;
import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.eventadmin.reseourceset.configurator.TopicRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventSendingContentAdapter extends EContentAdapter {

	private static final Logger LOG = LoggerFactory.getLogger(EventSendingContentAdapter.class);

	private final EventService eventService;

	/**
	 * Pending feature changes, each notification mapped to its feature path; emptied after a full
	 * flush or an unload.
	 */
	private final Map<Notification, String> storedEvent;

	/**
	 * At most one pending resource-level event; null means none is pending.
	 */
	private final AtomicReference<Event> resourceEvent;

	private final Resource resource;
	
	private TopicRegistry configurator;

	private IRuntimeContext runtimeContext;
	
	private String gyrexContentType;

	
	public EventSendingContentAdapter(EventService eventService, Resource resource, TopicRegistry configurator, IRuntimeContext runtimeContext, String gyrexContentType) {
		this.eventService = eventService;
		this.resource = resource;
		this.configurator = configurator;
		this.runtimeContext = runtimeContext;
		this.gyrexContentType = gyrexContentType;
		storedEvent = new ConcurrentHashMap<>();
		resourceEvent = new AtomicReference<>();
	}

	@Override
	public void notifyChanged(Notification notification) {
		// The EContentAdapter superclass keeps this adapter attached to newly contained objects,
		// so changes deep in the tree also arrive here.
		super.notifyChanged(notification);
		final Object oldValue = notification.getOldValue();
		final Object newValue = notification.getNewValue();
		// Drops notifications whose old and new values are equal, including both null.
		if (Objects.equals(oldValue, newValue)) {
			return;
		}

		if (notification.getNotifier() instanceof EObject) {
			// values read while loading and resolved proxies are no changes
			if (notification.isTouch() || ((ResourceImpl) resource).isLoading()) {
				return;
			}
			EObject mainObject = EcoreUtil.getRootContainer((EObject) notification.getNotifier());

			// Only the first change since the last flush or clear creates MODIFIED, so a pending
			// NEW or DELETE is not overwritten by later edits.
			if (resourceEvent.get() == null) {
				resourceEvent.set(createResourceEvent(mainObject, ServerCommonConstants.EntityState.MODIFIED));
			}
			
			// For example, setting "street" on an object held in the root's "address" feature
			// gives "address/street".
			String featurepath = createFeaturePath((EStructuralFeature) notification.getFeature(),
					(EObject) notification.getNotifier(), "");
			
			if(mainObject == null) {
				return;
			}
			// The root object's URI fragment in the resource serves as the id matched against
			// registrations.
			if (configurator.isInterestInChange(mainObject.eClass().getName(), getResource().getURIFragment(mainObject),
					featurepath, notification.getOldStringValue(), notification.getNewStringValue())) {
				storedEvent.put(notification, featurepath);
			}

		} else if (notification.getNotifier() instanceof Resource) {
			if (notification.getEventType() == Notification.SET
					&& notification.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED
					&& notification.getOldBooleanValue() && !notification.getNewBooleanValue()) {
				// the resource is no longer loaded; drop everything collected so far
				clearEvents();
			} else if (notification.getEventType() == Notification.SET
					&& notification.getFeatureID(Resource.class) == Resource.RESOURCE__TIME_STAMP) {
				// a new time stamp was set; send the collected events
				fireEvents();
			}else if( notification.getFeatureID(Resource.class) == Resource.RESOURCE__CONTENTS) {
				if (notification.getEventType() == Notification.ADD) {
					// Roots added while the resource is loading are not reported as NEW.
					if( !((ResourceImpl)resource).isLoading()) {
						EObject newObject = (EObject) notification.getNewValue();
						resourceEvent.set(createResourceEvent(newObject, ServerCommonConstants.EntityState.NEW));
					}
					
				}else if (notification.getEventType() == Notification.REMOVE) {
					EObject removedObject = (EObject) notification.getOldValue();
					// A removal replaces any pending event, including MODIFIED or NEW.
					resourceEvent.set(createResourceEvent(removedObject, ServerCommonConstants.EntityState.DELETE));
				}
			}

		}

	}

	private void clearEvents() {
		resourceEvent.set(null);
		storedEvent.clear();
	}

	/**
	 * Returns null when the object has no ID. The topic uses the ID with dots replaced, because
	 * OSGi event topic tokens allow no dots. For example, ID "a.b" under URI segment "person"
	 * gives "de/tortavex/eObject/person/a_b".
	 */
	private Event createResourceEvent(EObject eObject, ServerCommonConstants.EntityState entityState) {
		Event event = null;
		EClass eClass = eObject.eClass();
		String id = EcoreUtil.getID(eObject);
		if (id != null) {
			URI uri = resource.getURI();
			// For URI "x/person/42" the segment is "person".
			String eClassUriSegment = uri.segment(uri.segmentCount() - 2);

			Map<String, Object> props = new HashMap<String, Object>();
			props.put("id", id);
			props.put("eClass_uri_segment", eClassUriSegment);
			props.put("eClass", eClass);

			props.put("eClass.uri", EcoreUtil.getURI(eClass).toString());

			props.put("state", entityState.toString());
			props.put("event.scope", "CLOUD");
			props.put("contentType", gyrexContentType);

			event = new Event("de/tortavex/eObject/" + eClassUriSegment + "/" + id.replace('.', '_'), props);
		}

		return event;
	}

	private void fireEvents() {
		try {
		if (resourceEvent.get() != null) {
			// getAndSet takes the event and empties the slot in one step, so each resource event
			// is posted at most once.
			Event event = resourceEvent.getAndSet(null);
			eventService.postEvent(event, runtimeContext);
		}

		if (storedEvent.size() == 0) {
			return;
		}
		URI uri = getResource().getURI();
		// OSGi topic tokens allow no dots, as in the resource event's topic
		String id = uri.lastSegment().replace('.', '_');
		// The segment before the id, as in createResourceEvent.
		String eClass = uri.trimSegments(1).lastSegment();
		// Each change is posted twice, under the resource id and under "wildcard", so handlers
		// registered either way receive it. For example, URI ".../person/42" with path
		// "address/street" gives "de/tortavex/eObjectFeature/person/42/address/street".
		for (Map.Entry<Notification, String> entry : storedEvent.entrySet()) {
			Map<String, Object> options = new HashMap<String, Object>();
			options.put("notification", entry.getKey());
			options.put("contentType", gyrexContentType);
			Event idEvent = new Event("de/tortavex/eObjectFeature/" + eClass + "/" + id + "/" + entry.getValue(), options);
			Event wildCardEvent = new Event(
					"de/tortavex/eObjectFeature/" + eClass + "/" + "wildcard" + "/"
							+ entry.getValue(),
					options);
			eventService.postEvent(idEvent, runtimeContext);
			eventService.postEvent(wildCardEvent, runtimeContext);
		}
		
		// Reached only after every entry is posted; if an exception occurs first, it is logged and
		// the stored changes stay for the next time stamp.
		storedEvent.clear();
		} catch (Exception e) {
			LOG.error("Error sending Notifications for resource " + getResource().getURI().toString(), e);
		}
		
	}

	/**
	 * Builds the path bottom-up, prepending each containing feature's name until the root is
	 * reached, where the containing feature is null. For "street" on an object in the root's
	 * "address": the first call gives "street", the next "address/street", and the third returns
	 * it.
	 */
	private String createFeaturePath(EStructuralFeature feature, EObject theObject, String path) {
		if (feature == null) {
			return path;
		}
		if (StringUtils.isEmpty(path)) {
			path = feature.getName();
		} else {
			path = feature.getName() + "/" + path;
		}
		return createFeaturePath(theObject.eContainingFeature(), theObject.eContainer(), path);
	}

	private Resource getResource() {
		return resource;
	}

}
