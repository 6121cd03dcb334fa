/*
 * Watches a resource set and gives each added resource whose URI has exactly three segments an
 * EventSendingContentAdapter. That adapter gets the set's runtime context (stored in the load
 * options under the IRuntimeContext class name) and its "contentType" option. When a resource is
 * removed, the resource loses all its adapters.
 */
package de.tortavex.server.common.emfjson.reseourceset.configurator.adapter;

import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.eventadmin.reseourceset.configurator.TopicRegistry;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gyrex.context.IRuntimeContext;

public class EventAdminBridgeAdapter extends AdapterImpl {
	private final TopicRegistry config;
	private EventService eventService;

	public EventAdminBridgeAdapter(final TopicRegistry config, final EventService eventService) {
		this.config = config;
		this.eventService = eventService;
	}

	@Override
	public void notifyChanged(Notification msg) {
		if (msg.getEventType() == Notification.ADD) {
			final Resource resource = (Resource) msg.getNewValue();
			// Only three-segment URIs are handled; the content adapter later reads the
			// second-to-last segment as the eClass segment and the last segment as the id.
			if (resource.getURI().segmentCount() == 3) {
				Map<Object, Object> options = resource.getResourceSet().getLoadOptions();
				// A missing option yields null here, and that null is passed on to the content
				// adapter unchanged.
				IRuntimeContext runtimeContext = (IRuntimeContext) options.get(IRuntimeContext.class.getName());
				String gyrexContentType = (String) options.get("contentType");
				resource.eAdapters()
						.add(new EventSendingContentAdapter(eventService, resource, config, runtimeContext, gyrexContentType));
			}
		} else if (msg.getEventType() == Notification.REMOVE) {
			final Resource resource = (Resource) msg.getOldValue();
			// clear() removes every adapter on the resource, including any not added by this
			// class.
			resource.eAdapters().clear();
		}
	}

}
