/*
 * Collects EMF change notifications from the objects of one resource and posts them as OSGi events
 * once the resource's time stamp is set. notifyChanged drops changes whose old and new values are
 * equal and builds a slash-separated feature path from the root object down. It asks
 * CommonActivator whether the change matters for the resource's first root object and, if so,
 * queues it. A SET of the time stamp calls fireEvents, which posts two events per queued entry and
 * clears the queue only when every post succeeds.
 */
package de.tortavex.server.common.emf.adapter;

import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.exception.MissingPersistenceConfigException;
import de.tortavex.server.common.internal.CommonActivator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.osgi.service.event.Event;

/**
 * 
 * An EContentAdapter that sends events, example event topic:
 * <code>de/tortavex/eObjectFeature/Coupons/4028818f4a74291d014a742c835e0000/code/value</code>
 * 
 * 
 */
public class EventSendingContentAdapter extends EContentAdapter {

	private final EventService eventService;
	private final Resource resource;
	/**
	 * Pending notifications mapped to their feature path, waiting for the next time stamp change.
	 */
	private final Map<Notification, String> storedEvent;

	public EventSendingContentAdapter(final EventService eventService, final Resource resource) {
		this.eventService = eventService;
		this.resource = resource;
		storedEvent = new ConcurrentHashMap<Notification, String>();
	}

	@Override
	public void notifyChanged(final Notification notification) {
		// The superclass call keeps this adapter attached to contents added or removed by the
		// change.
		super.notifyChanged(notification);
		final Object oldValue = notification.getOldValue();
		final Object newValue = notification.getNewValue();
		if (valuesEqual(oldValue, newValue)) {
			return;
		}
		if (notification.getNotifier() instanceof EObject) {
			// For a change to feature "value" of an object held in feature "code" of the root, the
			// path becomes "code/value".
			String featurepath = createFeaturePath((EStructuralFeature) notification.getFeature(), (EObject) notification.getNotifier(), "");
			EObject mainObject = getMainEObject();
			if (mainObject == null) {
				return;
			}
			if (CommonActivator.isInterestInChange(mainObject.eClass().getName(), getResource().getURIFragment(mainObject),
					featurepath, notification.getOldStringValue(), notification.getNewStringValue())) {
				this.storedEvent.put(notification, featurepath);
			}
		} else if ((notification.getNotifier() instanceof Resource) && (notification.getEventType() == Notification.SET)
				&& (notification.getFeatureID(Resource.class) == Resource.RESOURCE__TIME_STAMP)) {
			fireEvents();
		}
		return;
	}

	/**
	 * null, null -> true null, != null -> false != null, null -> false
	 */
	private boolean valuesEqual(final Object oldValue, final Object newValue) {
		if (oldValue == null) {
			if (newValue == null) {
				return true;
			} else {
				return false;
			}
		} else {
			if (newValue == null) {
				return false;
			} else {
				// Both values are non-null here, so equals decides.
				return oldValue.equals(newValue);
			}
		}
	}

	private void fireEvents() {
		if (this.storedEvent.size() == 0) {
			return;
		}
		URI uri = getResource().getURI();
		// OSGi topic tokens allow no dots
		String id = uri.lastSegment().replace('.', '_');
		// The segment before the last names the class, so a URI ending in "Coupons/abc.x" gives
		// eClass "Coupons" and id "abc_x".
		String eClass = uri.trimSegments(1).lastSegment();
		for (Map.Entry<Notification, String> entry : this.storedEvent.entrySet()) {
			Map<String, Object> options = new HashMap<String, Object>();
			options.put("notification", entry.getKey());
			Event idEvent = new Event("de/tortavex/eObjectFeature/" + eClass + "/" + id + "/" + entry.getValue(), options);
			// The same change is posted again under "wildcard" in place of the id, so a subscriber
			// can listen to every object of the class.
			Event wildCardEvent = new Event("de/tortavex/eObjectFeature/" + eClass + "/" + "wildcard" + "/" + entry.getValue(), options);
			try {
				eventService.postEvent(idEvent);
				eventService.postEvent(wildCardEvent);
			} catch (MissingPersistenceConfigException e) {
				e.printStackTrace();
				// the stored changes are kept and posted again on the next save
				return;
			}
		}
		// Reached only when no post threw, so a failed batch stays queued.
		this.storedEvent.clear();
	}

	private String createFeaturePath(final EStructuralFeature feature, final EObject theObject, String path) {
		// Recursion ends at the root, whose containing feature is null.
		if (feature == null) {
			return path;
		}
		if (StringUtils.isEmpty(path)) {
			path = feature.getName();
		} else {
			// Each container's feature is prepended, so the outermost feature comes first.
			path = feature.getName() + "/" + path;
		}
		return createFeaturePath(theObject.eContainingFeature(), theObject.eContainer(), path);
	}

	private Resource getResource() {
		return this.resource;
	}

	private EObject getMainEObject() {
		// Returns null for an empty resource, which makes notifyChanged ignore the change.
		return (getResource().getContents().size() == 0) ? null : getResource().getContents().get(0);
	}
}
