/*
 * Carries OSGi events in both directions between this node and one remote node over a Jetty
 * WebSocket. The side that dialed is the leader and sends a hello with its node id on connect; the
 * accepting side learns the remote id from that hello. Each side then registers the socket in
 * ConnectionRegistry, which subscribes it to all local events, and starts a five-second ping
 * timer. handleEvent sends eligible local events to the peer, onMessage turns received events into
 * local ones, and lost pings or abnormal closes make the leader redial up to five times.
 */
package de.tortavex.server.remote.eventadmin.websocket;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.internal.helper.ConnectionHelper;
import de.tortavex.server.remote.eventadmin.internal.registry.ConnectionRegistry;
import de.tortavex.server.remote.eventadmin.websocket.message.EventMessage;
import de.tortavex.server.remote.eventadmin.websocket.message.HelloMessage;
import de.tortavex.server.remote.eventadmin.websocket.message.Message;
import de.tortavex.server.remote.eventadmin.websocket.message.MessageDeserializer;
import de.tortavex.server.remote.eventadmin.websocket.message.MessageSerializer;

import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.gyrex.cloud.admin.ICloudManager;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketError;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketFrame;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.api.extensions.Frame;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebSocket(maxIdleTime = -1)
public class RemoteEventAdminWebSocket implements EventHandler {

	private static final Logger LOG = LoggerFactory.getLogger(RemoteEventAdminWebSocket.class);
	private static final ByteBuffer PING = ByteBuffer.wrap("PING".getBytes());

	private Session session;
	private String remoteNodeId;
	private String remoteHost;
	/**
	 * True only for sockets built by the three-argument constructor, that is, the side that
	 * dialed; only the leader says hello and redials.
	 */
	private boolean connectionLeader = false;
	private final ObjectMapper mapper;
	private final ICloudManager cloudManager;
	private final String nodeId;

	private URI remoteUri;

	private Timer pingTimer = null;

	/**
	 * Counts pings sent since the last pong; a pong resets it to zero.
	 */
	private int lostPings = 0;

	private int overallLostPings = 0;

	private int connectionAttempt = 0;

	/**
	 * Cleared on the leader's first connect; afterwards it only changes the wording of the
	 * reconnect log lines.
	 */
	private boolean isNew = true;

    private final ReentrantLock lock;

	public RemoteEventAdminWebSocket() {
		mapper = new ObjectMapper();

		cloudManager = Activator.lookupService(ICloudManager.class, null);
		nodeId = cloudManager.getLocalInfo().getNodeId();
		lock = new ReentrantLock();
	}

	public RemoteEventAdminWebSocket(final String remoteNodeId, final String remoteHost, final URI remoteUri) {
		this();

		this.remoteNodeId = remoteNodeId;
		this.remoteHost = remoteHost;
		this.remoteUri = remoteUri;
		this.connectionLeader = true;

	}

	@OnWebSocketConnect
	public void onConnect(final Session session) throws IOException {

		// For an accepted socket remoteNodeId is still null here, so only a leader can be rejected
		// at this point.
		if (remoteNodeId != null &&
				ConnectionRegistry.getInstance().isConnectionAvailable(remoteNodeId)) {
			LOG.warn("There is already a connection avilable to node {}, thus we will dump this one.", remoteNodeId);
			// the new session is the one closed
			this.session = session;
			closeBecauseDuplicateConnection();
			return;
		}

		this.session = session;
		LOG.info("Establisehd Connection to: {}", session.getRemoteAddress().toString());

		// reset unregisters this socket and stops any old ping timer, so a reconnect starts from a
		// clean registry entry and zero counters.
		reset();

		if (connectionLeader) {
			isNew = false;
			LOG.debug("We are the Leader so we say hello to : {}", remoteNodeId);
			sayHello();
		}

	}

	private void reset() {
		dispose();
		connectionAttempt = 0;
		lostPings = 0;
	}

	public void sayHello() throws IOException {
		final HelloMessage msg = new HelloMessage();
		final HashMap<String, Object> map = new HashMap<>();
		map.put("node.id", nodeId);
		msg.setPayload(map);

		// The hello is sent before registering, so the peer learns our id even if this socket is
		// then closed as a duplicate.
		this.session.getRemote().sendString(MessageSerializer.serialize(msg, mapper));

		if (ConnectionRegistry.getInstance().registerWebSocketConnection(remoteNodeId, this)) {
			startPingPong();
		} else {
			LOG.info("It seems we are already Connected to node {}, thus we will skip this socket", remoteNodeId);
			closeBecauseDuplicateConnection();
		}
	}

	private void startPingPong() {
		final TimerTask task = new TimerTask() {
			@Override
			public void run() {
				RemoteEventAdminWebSocket.this.ping();
			}
		};

		// dispose cancels and nulls the timer, and a cancelled Timer cannot take new tasks, so a
		// fresh one is created here.
		if (pingTimer == null) {
			pingTimer = new Timer("Node connection PingPong to " + remoteNodeId);
		}

		pingTimer.schedule(task, 5000l, 5000l);
	}

	/**
	 * Status 1000 makes onClose take the dispose path instead of redialing.
	 */
	public void closeBecauseDuplicateConnection() {
		if (isConnected()) {
			session.close(1000, "We are already connected");
		}

		dispose();
	}

	private void ping() {
		try {
			// Each tick sends a ping and bumps lostPings. With no pongs, ticks 1 to 6 raise it to
			// 6, and tick 7 declares the connection lost, about 35 s after pinging began.
			if (lostPings > 5) {
				handleConnectionLost();
			} else {
				session.getRemote().sendPing(PING);
				LOG.debug("Sending ping to node {}, currently lost pings {}, overall lost {}", remoteNodeId, lostPings++, overallLostPings++);
			}
		} catch (final Exception e) {
			handleConnectionLost();
		}
	}

	@OnWebSocketMessage
	public void onMessage(final String msg) {
		LOG.debug("Got msg: {}", msg);

		try {
			final Message message = MessageDeserializer.deserialize(mapper.getFactory().createParser(msg));
			handleMessage(message);
		} catch (final JsonParseException e) {
			LOG.error("could not parse the following message frome node " + nodeId + ": " + msg, e);
		} catch (final IOException e) {
			LOG.error("could not parse the following message frome node " + nodeId + ": " + msg, e);
		} catch (final Exception e) {
			LOG.error("could not parse the following message frome node " + nodeId + ": " + msg, e);
		}
	}

	@OnWebSocketFrame
	public void onFrame(final Frame frame) throws IOException {
		// Only a pong resets the loss counter; incoming pings are just logged.
		if (frame.getType() == Frame.Type.PING) {
			// what should we do with ping
			LOG.debug("Received ping from {}", remoteNodeId);
		} else if (frame.getType() == Frame.Type.PONG) {
			LOG.debug("Received Expected pong from {}", remoteNodeId);
			// reset lost pings
			lostPings = 0;
			overallLostPings--;
		}
	}

	/**
	 * When no redial has happened yet, it first disposes the socket (unregisters it and stops
	 * pinging). A leader then pauses about 2 s and redials with this same object. Later calls,
	 * such as from onError or onClose while still disconnected, raise the count, so attempts are
	 * numbered 1 to 5; after that the method only logs. A non-leader waits for the peer to redial.
	 */
	private void handleConnectionLost() {
		if (connectionAttempt == 0) {
			dispose();
		}
		if (connectionLeader && connectionAttempt < 5) {
			try {
	            lock.lock();
	            Condition waitCondition = lock.newCondition();
	            // Nothing signals this condition, so the await acts as a timed pause of up to 2 s.
	            waitCondition.await(2, TimeUnit.SECONDS);
	            lock.unlock();

				// try to reconnect
				LOG.debug("We are the leader!!! Trying to {}connect to: {} [{}/5]", isNew ? "" : "re", remoteHost, ++connectionAttempt);
				Activator.getWebSocketClient().connect(this, remoteUri);
			} catch (final Exception e) {
				LOG.error("Error on Reconnect", e);
			}
		} else if (connectionLeader && connectionAttempt >= 5) {
			LOG.error("Could not {}connect to {}", isNew ? "" : "re", remoteNodeId);
			if (isNew) {
				LOG.warn("Zookeeper thinks Node {} is online. Eather it is offline or it does not support a remote eventadmin connection. No Reconnect will be attempted", remoteNodeId);
				return;
			}

		} else {
			LOG.debug("We are not the leader...");
		}
	}

	private void handleMessage(final Message message) throws Exception {
		switch (message.getType()) {
		case HelloMessage.TYPE:
			handleHello((HelloMessage) message);
			break;
		case EventMessage.TYPE:
			handleEventMessage((EventMessage) message);
			break;
		default:
			break;
		}
	}

	private void handleEventMessage(final EventMessage message) {
		final EventAdmin service = Activator.lookupService(EventAdmin.class, null);
		// sendEvent delivers synchronously on the thread that received the message. The payload
		// carries the sender's node.id, so local sockets see a foreign node.id and do not echo the
		// event back out.
		service.sendEvent(new Event(message.getTopic(), message.getPayload()));
	}

	private void handleHello(final HelloMessage message) throws Exception {
		final Map<String, Object> payload = message.getPayload();
		remoteNodeId = (String) payload.get("node.id");
		// The host comes from the TCP peer, not from the hello, and is stored as the node's
		// location only after registration succeeds.
		remoteHost = session.getRemoteAddress().getHostName();

		// TODO this could be a problem
		remoteUri = ConnectionHelper.buildUriForHost(remoteHost);

		LOG.info("Received Hello Message from node {} at host {}", remoteNodeId, remoteHost);

		if (ConnectionRegistry.getInstance().registerWebSocketConnection(remoteNodeId, this)) {
			cloudManager.getNodeConfigurer(remoteNodeId).setLocation(remoteHost);
			startPingPong();
		} else {
			closeBecauseDuplicateConnection();
		}
	}

	@OnWebSocketError
	public void onError(final Session session, final Throwable t) {
		LOG.error("An Error Appeared on connection to " + remoteNodeId + (isConnected() ? "" : " and the connection is lost. Trying to reconnect"),
				t);

		// Redials only when the error left the session closed.
		if (!isConnected()) {
			handleConnectionLost();
		}
	}

	@Override
	public void handleEvent(final Event event) {
		// A manual disconnect names the node in its "node" property; closing with status 1000
		// leads onClose to dispose without redialing.
		if (event.getTopic().equals("de/tortavex/disconnect") && event.getProperty("node").equals(remoteNodeId)) {
			session.close(1000, "Manual disconnect");
			dispose();
		} else {
			// Forwarded only if the event has a scope and either has no node.id or carries this
			// node's id, meaning it was raised here. Events that came in from a peer carry that
			// peer's id and are not sent out again.
			if (event.getProperty("event.scope") != null
					&& (event.getProperty("node.id") == null || cloudManager.getLocalInfo().getNodeId().equals(event.getProperty("node.id")))) {
				final EventMessage msg = new EventMessage();
				msg.setTopic(event.getTopic());

				final HashMap<String, Object> payload = new HashMap<>();
				for (final String key : event.getPropertyNames()) {
					// Matching is by exact class, so values of any other type, including
					// subclasses and maps other than HashMap, are dropped silently.
					if (event.getProperty(key) != null && isWrapperType(event.getProperty(key).getClass())) {
						payload.put(key, event.getProperty(key));
					}
				}
				payload.put("node.id", cloudManager.getLocalInfo().getNodeId());
				msg.setPayload(payload);

				try {
					final String messageText = MessageSerializer.serialize(msg, mapper);
					LOG.debug("Sending Event to {} : {}", remoteNodeId, messageText);
					session.getRemote().sendStringByFuture(messageText);
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@OnWebSocketClose
	public void onClose(final int statusCode, final String reason) {
		session = null;
		LOG.info("Clossing connection to: {} for reason {} {}", remoteNodeId, statusCode, reason);

		// 1000 is a normal close and 1001 is going away; both end the link for good, and any other
		// code triggers the redial logic.
		if (statusCode == 1000 || statusCode == 1001) {
			dispose();
		} else {
			handleConnectionLost();
		}
	}

	private void dispose() {
		ConnectionRegistry.getInstance().unregisterWebSocketConnection(this);
		if (pingTimer != null) {
			pingTimer.cancel();
			pingTimer = null;
		}
	}

	private static final Set<Class> WRAPPER_TYPES = new HashSet<Class>(Arrays.asList(Boolean.class,
			Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, Void.class, String.class, HashMap.class, Map.class));

	public static boolean isWrapperType(final Class clazz) {
		return WRAPPER_TYPES.contains(clazz);
	}

	public boolean isConnected() {
		return ((this.session != null) && (this.session.getRemote() != null) && this.session.isOpen());
	}

	public String getRemoteConnectionUri() {
		return remoteUri.toString();
	}

	public String getRemoteConnectionHost() {
		return remoteHost;
	}

	/**
	 * @return the id of the node that opened this connection.
	 */
	public String getLeaderNodeId() {
		// Both ends give the same answer: if "a" dials "b", a's leader socket returns "a" and b's
		// accepted socket returns its remote id "a". The registry's tie-break compares these
		// values.
		return connectionLeader ? nodeId : remoteNodeId;
	}

}
