/*
 * Keeps, under one read-write lock, the map from remote node id to its WebSocket and the OSGi
 * EventHandler registration made for each socket. A socket starts receiving local events once it
 * is registered here and stops when it is removed. A daemon timer, started by the eagerly built
 * singleton, posts the node-to-host map every five seconds as a cloud-scoped event that the
 * sockets forward to their peers. Registration also settles races where two nodes dial each other
 * at once.
 */
package de.tortavex.server.remote.eventadmin.internal.registry;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.websocket.RemoteEventAdminWebSocket;

import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class hold information about the currently connected nodes
 *
 */
public class ConnectionRegistry {

	private static final Logger LOG = LoggerFactory.getLogger(ConnectionRegistry.class);

	/**
	 * Event property holding the node id to host map; RemoteNodeConnectionListener reads the same
	 * key on the receiving side.
	 */
	public static final String NODES_CONNECTED = "nodes.connected";

	private static ConnectionRegistry INSTANCE = new ConnectionRegistry();

	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	private final Map<String, RemoteEventAdminWebSocket> webSockets = new HashMap<>();

	private final Map<RemoteEventAdminWebSocket, ServiceRegistration<EventHandler>> serviceRegistrations = new HashMap<>();
	private final Timer timer = new Timer("Remote EventAdmin connection broadcast", true);

	private static class ConnectionBroadcastTimer extends TimerTask {

		private static final Logger LOG = LoggerFactory.getLogger(ConnectionBroadcastTimer.class);

		@Override
		public void run() {
			// nothing to broadcast while the bundle is stopped
			if (Activator.getBundleContext() == null) {
				return;
			}
			final Map<String, String> currentlyConnectedNodes = ConnectionRegistry.getInstance().getCurrentlyConnectedNodes();

			if (currentlyConnectedNodes.size() > 0) {
				final Dictionary<String, Object> props = new Hashtable<>();
				// Any non-null event.scope makes each socket's handleEvent forward the event,
				// adding this node's id because none is set here. The map passes the socket's
				// payload filter because it is a HashMap.
				props.put("event.scope", "CLOUD");
				props.put(NODES_CONNECTED, currentlyConnectedNodes);
				final EventAdmin service = Activator.lookupService(EventAdmin.class, null);
				service.postEvent(new Event("de/tortavex/cloud/nodes/connected", props));
				LOG.info("broadcasting node connectons: {}", currentlyConnectedNodes.toString());
			} else {
				LOG.info("Currently no node connections are registered");
			}
		}
	}

	private ConnectionRegistry() {
		// The first broadcast comes after 5 s, then one every 5 s for the life of the instance.
		timer.schedule(new ConnectionBroadcastTimer(), 5000l, 5000l);
	}

	public static ConnectionRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * This method does double check connection registry and health of
	 * connections
	 *
	 * @param remoteNodeId
	 * @param websocket
	 * @return
	 */
	public boolean registerWebSocketConnection(final String remoteNodeId, final RemoteEventAdminWebSocket websocket) {
		lock.writeLock().lock();
		LOG.debug("trying to add connection {} to node {}", websocket.toString(), remoteNodeId);
		try {
			if (webSockets.containsKey(remoteNodeId)) {
				final RemoteEventAdminWebSocket socket = webSockets.get(remoteNodeId);
				if (socket.isConnected()) {
					// both nodes may open a connection at once; both keep the one opened by the lower node id
					if (socket.getLeaderNodeId().compareTo(websocket.getLeaderNodeId()) <= 0) {
						return false;
					}
					LOG.info("Replacing the WebSocket connection to node {} by the one opened by {}", remoteNodeId, websocket.getLeaderNodeId());
					// Closing disposes the old socket, which calls unregisterWebSocketConnection;
					// that re-acquires the write lock this thread already holds, which the
					// reentrant lock allows.
					socket.closeBecauseDuplicateConnection();
				} else {
					LOG.warn("Found a bougus WebSocketconnection to remoteNode {}, removing it", socket);
					unregisterWebSocketConnection(socket);
				}
			}
			webSockets.put(remoteNodeId, websocket);
			final Hashtable<String, Object> props = new Hashtable<>();
			// Subscribes the socket to every topic; its handleEvent decides what actually goes
			// over the wire.
			props.put(EventConstants.EVENT_TOPIC, "*");
			props.put("remote.node.id", remoteNodeId);
			final ServiceRegistration<EventHandler> registration = Activator.getBundleContext().registerService(EventHandler.class, websocket, props);
			serviceRegistrations.put(websocket, registration);
			LOG.debug("finished adding connection {} to node {}", websocket.toString(), remoteNodeId);
		} finally {
			lock.writeLock().unlock();
		}

		return true;
	}

	public void unregisterWebSocketConnection(final RemoteEventAdminWebSocket webSocket) {
		lock.writeLock().lock();
		try {
			// Removes every key mapped to this socket, then its registration; a socket that is not
			// present is a no-op.
			if (webSockets.containsValue(webSocket)) {
				final Iterator<Map.Entry<String, RemoteEventAdminWebSocket>> it = webSockets.entrySet().iterator();
				while (it.hasNext()) {
					final Map.Entry<String, RemoteEventAdminWebSocket> entry = it.next();
					if (entry.getValue().equals(webSocket)) {
						it.remove();
					}
				}
				final ServiceRegistration<EventHandler> registration = serviceRegistrations.remove(webSocket);
				if (registration != null) {
					registration.unregister();
				}
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	public boolean isConnectionAvailable(final String remoteNodeId) {
		lock.readLock().lock();
		try {
			// Only presence is checked, not whether the session is still open.
			return webSockets.containsKey(remoteNodeId);
		} finally {
			lock.readLock().unlock();
		}
	}

	public Map<String, String> getCurrentlyConnectedNodes() {
		lock.readLock().lock();
		try {
			// Built as a copy, so callers such as the broadcast task can use it after the lock is
			// released.
			final Map<String, String> result = new HashMap<>();

			for (final Map.Entry<String, RemoteEventAdminWebSocket> entry : webSockets.entrySet()) {
				result.put(entry.getKey(), entry.getValue().getRemoteConnectionHost());
			}

			return result;
		} finally {
			lock.readLock().unlock();
		}
	}

}
