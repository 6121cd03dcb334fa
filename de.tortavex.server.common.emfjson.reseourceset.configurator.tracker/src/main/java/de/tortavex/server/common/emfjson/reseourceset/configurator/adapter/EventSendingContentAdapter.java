/*
 * Buffers changes to one resource's contents and posts them as OSGi events once the resource's
 * timestamp is set. notifyChanged keeps at most one pending resource-level event (MODIFIED, NEW or
 * DELETE) in resourceEvent. It also stores, in storedEvent, each feature change that the
 * TopicRegistry accepts, keyed by notification. A SET of the timestamp triggers fireEvents: it
 * posts the resource event asynchronously, then posts each stored change twice, then empties the
 * buffer. Unloading the resource discards both buffers without sending anything.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator.adapter;

import de.tortavex.server.common.emf.service.EMFPersistenceService;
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
import org.osgi.service.event.Event;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventSendingContentAdapter extends EContentAdapter {

	private final static Logger LOG = LoggerFactory.getLogger(EventSendingContentAdapter.class);

	private final EventService eventService;

	/**
	 * Maps each accepted notification to its slash-joined feature path. It is emptied after a
	 * complete send and on unload.
	 */
	private final Map<Notification, String> storedEvent;

	/**
	 * Holds the single pending resource event. NEW and DELETE overwrite it; MODIFIED is only set
	 * when it is empty.
	 */
	private final AtomicReference<Event> resourceEvent;

	private final Resource resource;

	private TopicRegistry configurator;

	public EventSendingContentAdapter(EventService eventService, final Resource resource, TopicRegistry configurator) {
		super();
		this.eventService = eventService;
		this.resource = resource;
		this.configurator = configurator;
		this.storedEvent = new ConcurrentHashMap<>();
		this.resourceEvent = new AtomicReference<>();

	}

	@Override
	public void notifyChanged(Notification notification) {
		// The super call lets EContentAdapter attach itself to newly contained objects and detach
		// from removed ones. Without it, changes below the contents would never arrive here.
		super.notifyChanged(notification);
		Object old = notification.getOldValue();
		Object newVal = notification.getNewValue();
		// Notifications whose old and new values are equal, including both null, are dropped
		// before any branch runs, resource notifications as well.
		if (Objects.equals(old, newVal)) {
			return;
		} else {
			if (notification.getNotifier() instanceof EObject) {
				EObject mainObject = EcoreUtil.getRootContainer(((EObject) notification.getNotifier()));
				// Guarding on null keeps an earlier NEW or DELETE from being downgraded to
				// MODIFIED. If the root has no ID, createResourceEvent returns null and the next
				// change tries again.
				if (resourceEvent.get() == null) {
					resourceEvent.set(createResourceEvent(mainObject, EMFPersistenceService.EntityState.MODIFIED));
				}

				// For a change to "street" on an object held in the root's "address" feature, the
				// path is "address/street".
				String featurepath = createFeaturePath(((EStructuralFeature) notification.getFeature()), (EObject) notification.getNotifier(), "");

				if (mainObject == null) {
					return;
				}

				if (configurator.isInterestInChange(mainObject.eClass().getName(), getResource().getURIFragment(mainObject), featurepath,
						notification.getOldStringValue(), notification.getNewStringValue())) {
					storedEvent.put(notification, featurepath);
				}
			// handle resource events
			} else if (notification.getNotifier() instanceof Resource) {
				// clear pending events when the resource is unloaded
				if (notification.getEventType() == Notification.SET && notification.getFeatureID(Resource.class) == Resource.RESOURCE__IS_LOADED) {
					// Only a transition from loaded to unloaded clears the buffers.
					if (notification.getOldBooleanValue()) {
						if (!notification.getNewBooleanValue()) {
							clearEvents();
						}
					}
					// send saved events
				} else if (notification.getEventType() == Notification.SET && notification.getFeatureID(Resource.class) == Resource.RESOURCE__TIME_STAMP) {
					fireEvents();
				} else if (notification.getFeatureID(Resource.class) == Resource.RESOURCE__CONTENTS) {
					if (notification.getEventType() == Notification.ADD) {
						// additions while the resource is loading are ignored
						if (!((ResourceImpl) resource).isLoading()) {
							EObject newObject = (EObject) notification.getNewValue();
							resourceEvent.set(createResourceEvent(newObject, EMFPersistenceService.EntityState.NEW));
						}
					} else if (notification.getEventType() == Notification.REMOVE) {
						EObject removedObject = (EObject) notification.getOldValue();
						resourceEvent.set(createResourceEvent(removedObject, EMFPersistenceService.EntityState.DELETE));
					}
				}
			}
		}

	}

	private void clearEvents() {
		resourceEvent.set(null);
		storedEvent.clear();
	}

	/**
	 * Returns null when the object has no ID, so nothing is queued for it.
	 */
	private Event createResourceEvent(EObject eObject, EMFPersistenceService.EntityState state) {
		EClass eClass = eObject.eClass();
		String id = EcoreUtil.getID(eObject);
		Event event = null;

		if (id != null) {
			URI uri = resource.getURI();
			String eClassUriSegment = uri.segment(uri.segmentCount() - 2);

			Map<String, Object> props = new HashMap<>();
			props.put("id", id);
			props.put("eClass_uri_segment", eClassUriSegment);
			props.put("eClass", eClass);
			props.put("eClass.uri", EcoreUtil.getURI(eClass).toString());
			props.put("state", state.toString());
			props.put("event.scope", "CLOUD");
			// OSGi topic tokens allow no dots, so with URI segments [x, Person, y] and ID "a.b"
			// the topic is "de/tortavex/eObject/Person/a_b".
			event = new Event("de/tortavex/eObject/" + eClassUriSegment + "/" + id.replace('.', '_'), props);
		}

		return event;
	}

	private void fireEvents() {
		try {
			if (resourceEvent.get() != null) {
				// getAndSet takes the event and clears it in one step, so a concurrent change
				// starts a fresh pending event.
				Event event = resourceEvent.getAndSet(null);
				eventService.asyncPostEvent(event);
			}

			if (storedEvent.size() == 0) {
				return;
			}

			URI uri = getResource().getURI();

			// OSGi topic tokens allow no dots, as in the resource event's topic
			String id = uri.lastSegment().replace('.', '_');
			// Feature topics take the id from the URI's last segment, not from the object's ID.
			// For segments [x, Person, a.b], the id is "a_b" and the type is "Person".
			String eClass = uri.trimSegments(1).lastSegment();
			for (Map.Entry<Notification, String> entry : storedEvent.entrySet()) {
				Map<String, Object> options = new HashMap<>();
				options.put("notification", entry.getKey());

				// One event goes to the concrete id and one to the literal "wildcard" token, for
				// example "de/tortavex/eObjectFeature/Person/a_b/address/street".
				Event idEvent = new Event("de/tortavex/eObjectFeature/" + eClass + "/" + id + "/" + entry.getValue(), options);
				Event wildCardEvent = new Event("de/tortavex/eObjectFeature/" + eClass + "/" + "wildcard" + "/" + entry.getValue(), options);

				eventService.postEvent(idEvent);
				eventService.postEvent(wildCardEvent);
			}
			// The buffer is cleared only after every post succeeds; if an exception is thrown, it
			// is logged and the stored changes stay queued.
			storedEvent.clear();

		} catch (Exception e) {
			LOG.error("Error sending Notifications for resource " + resource.getURI().toString(), e);
		}
	}

	/**
	 * Prepends each containing feature's name while walking up the containment chain. It stops
	 * when the root's containing feature is null.
	 */
	private String createFeaturePath(EStructuralFeature feature, EObject theObject, String path) {
		if (feature == null) {
			return path;
		}

		if(StringUtils.isEmpty(path)) {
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
