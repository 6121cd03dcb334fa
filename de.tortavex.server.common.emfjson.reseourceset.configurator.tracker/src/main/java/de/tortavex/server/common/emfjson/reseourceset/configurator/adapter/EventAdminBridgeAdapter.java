/*
 * Watches a notifier whose added and removed values are resources. Each added resource whose URI
 * has three segments gets its own EventSendingContentAdapter, built with the shared registry and
 * event service. Each removed resource loses all of its adapters.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator.adapter;

import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.eventadmin.reseourceset.configurator.TopicRegistry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;

@SuppressWarnings("all")
public class EventAdminBridgeAdapter extends AdapterImpl {

	private final TopicRegistry config;
	private EventService eventService;

	public EventAdminBridgeAdapter(TopicRegistry config, EventService eventService) {
		this.config = config;
		this.eventService = eventService;
	}

	@Override
	public void notifyChanged(Notification msg) {
		if (msg.getEventType() == Notification.ADD) {
			final Resource resource = (Resource) msg.getNewValue();
			// Only three-segment URIs are tracked, because the content adapter reads the type from
			// the middle segment and the id from the last one.
			if (resource.getURI().segmentCount() == 3) {
				resource.eAdapters().add(new EventSendingContentAdapter(eventService, resource, config));
			}
		} else if (msg.getEventType() == Notification.REMOVE) {
			((Resource) msg.getOldValue()).eAdapters().clear();
		}
	}
}
