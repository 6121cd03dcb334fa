/*
 * Receives the event messages that other nodes POST as JSON and reposts each one to the local
 * EventAdmin, using the message's topic and payload as the event properties.
 */
package de.tortavex.server.remote.eventadmin.rest.resources;

import static de.tortavex.server.remote.eventadmin.internal.RemoteEventAdminConstants.EVENT_RESOURCE_PATH;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.websocket.message.EventMessage;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path(EVENT_RESOURCE_PATH)
public class EventRestResource {

	private static final Logger LOG = LoggerFactory.getLogger(EventRestResource.class.getName());

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	public Response handleEventMessage(EventMessage message) {

		final EventAdmin service = Activator.lookupService(EventAdmin.class, null);
		// Without an EventAdmin the event is not delivered, and the sender gets a 500 with a short
		// message.
		if (service == null) {
			LOG.error("Could not get EventAdmin for Event message on topic {}", message.getTopic());
			return Response.serverError().entity("Could not get EventAdmin").build();
		}

		// postEvent is asynchronous, so the 200 is returned before local handlers run.
		service.postEvent(new Event(message.getTopic(), message.getPayload()));
		return Response.ok().build();
	}

}
