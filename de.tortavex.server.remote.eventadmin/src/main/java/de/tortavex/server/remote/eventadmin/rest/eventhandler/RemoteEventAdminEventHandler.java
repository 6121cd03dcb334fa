/*
 * Forwards local OSGi events to the other online cluster nodes as JSON over HTTP. Events without
 * an "event.scope" property, or addressed to another node, are dropped. Only properties whose
 * exact class is in WRAPPER_TYPES are copied, and the local node id is added. For each approved,
 * online, non-local node, the node's addresses are tried in order, blocking on each POST, until
 * one succeeds. activate must run before handleEvent so the shared client exists.
 */
package de.tortavex.server.remote.eventadmin.rest.eventhandler;

import static de.tortavex.server.remote.eventadmin.internal.RemoteEventAdminConstants.EVENT_RESOURCE_PATH;
import static de.tortavex.server.remote.eventadmin.internal.RemoteEventAdminConstants.EVENT_SERVLET_PATH;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.sun.jersey.api.client.AsyncWebResource;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import de.tortavex.server.remote.eventadmin.websocket.message.EventMessage;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import javax.ws.rs.core.MediaType;

import org.eclipse.gyrex.cloud.admin.ICloudManager;
import org.eclipse.gyrex.cloud.admin.INodeDescriptor;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Topic "*" subscribes to every event, so the check in handleEvent decides what leaves the node.
 */
@Component(property = { EventConstants.EVENT_TOPIC + "=*" })
public class RemoteEventAdminEventHandler implements EventHandler {

	private static final Logger LOG = LoggerFactory.getLogger(RemoteEventAdminEventHandler.class.getName());
	// Lookup is by exact runtime class, so a LinkedHashMap or TreeMap value is not forwarded even
	// though HashMap is.
	private static final Set<Class> WRAPPER_TYPES = new HashSet<>(Arrays.asList(Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, Void.class, String.class, HashMap.class,
			Map.class));

	private Client client;
	private ICloudManager cloudManager;

	@Activate
	public void activate() {
		// Registering the Jackson provider lets the client serialize EventMessage as JSON.
		client = Client.create(new DefaultClientConfig(JacksonJsonProvider.class));
		// a node that takes the connection but never answers must not hold up the event delivery
		client.setReadTimeout(2000);
	}

	@Reference
	public void setICloudManager(ICloudManager iCloudManager) {
		this.cloudManager = iCloudManager;
	}

	@Override
	public void handleEvent(Event event) {

		/*
		 * Only send events that have a scope and are either addressed to no
		 * specific node or to the local node.
		 */
		boolean sendEventToRemote = event.getProperty("event.scope") != null && (event.getProperty("node.id") == null || cloudManager.getLocalInfo().getNodeId().equals(event.getProperty("node.id")));
		if (!sendEventToRemote) {
			return;
		}
		final EventMessage msg = new EventMessage();
		msg.setTopic(event.getTopic());

		HashMap<String, Object> payload = new HashMap<>();

		// Only pass simple data types
		for (String key : event.getPropertyNames()) {
			// Null values are skipped, since getClass would throw on them.
			if (event.getProperty(key) != null && isWrapperType(event.getProperty(key).getClass())) {
				payload.put(key, event.getProperty(key));
			}
		}
		// Overwrites any incoming node.id with the sender's. A receiving node's handler then sees
		// a node.id that is not its own and does not forward the event again.
		payload.put("node.id", cloudManager.getLocalInfo().getNodeId());
		msg.setPayload(payload);

		// Walk over all nodes except oneself and send event
		Set<String> onlineNodes = cloudManager.getOnlineNodes();
		String localNodeId = cloudManager.getLocalInfo().getNodeId();
		for (INodeDescriptor desc : cloudManager.getApprovedNodes()) {
			if (onlineNodes.contains(desc.getId()) && !desc.getId().equals(localNodeId)) {
				// Walk over all IPs of a node until one is successfully callable!
				boolean success = false;
				Map<String, Exception> errors = new HashMap<>();
				// One node may list several addresses; the first that answers wins.
				for (String address : desc.getAddresses()) {
					try {
						URI uri = buildUriForHost(address);

						AsyncWebResource resource = client.asyncResource(uri);
						Future<?> post = resource.entity(msg, MediaType.APPLICATION_JSON).post();
						// Blocks until the POST completes, so nodes are contacted one after
						// another. A failure, including the read timeout, is caught below and the
						// next address is tried.
						post.get();
						success = true;
						break;
					} catch (Exception e) {
						errors.put(address, e);
					}
				}
				// A node with no addresses leaves errors empty, so it is skipped silently.
				if(!success && !errors.isEmpty()) {
					LOG.error("could not send RemoteEvent to Node " + desc.getId() + " due to the following reasons:");
					errors.forEach((k,v) -> {
						LOG.error("Address: " + k + " message " + v.getMessage());
					});
				}
			}
		}
	}

	public static URI buildUriForHost(String remoteHost) throws Exception {
		return new URI(String.format("http://%s:3110%s%s/", remoteHost, EVENT_SERVLET_PATH, EVENT_RESOURCE_PATH));
	}

	public static boolean isWrapperType(Class clazz) {
		return WRAPPER_TYPES.contains(clazz);
	}

}
