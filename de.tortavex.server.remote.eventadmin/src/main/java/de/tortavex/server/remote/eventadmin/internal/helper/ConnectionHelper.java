/*
 * Opens an outgoing WebSocket link to another node's remote EventAdmin. It skips the local node,
 * nodes the Activator already reports as connected, and nodes whose address list holds the marker
 * "unknown". Each address is turned into a ws URI and dialed with a new leader-side
 * RemoteEventAdminWebSocket, waiting up to two seconds per handshake. The first success ends the
 * loop.
 */
package de.tortavex.server.remote.eventadmin.internal.helper;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.websocket.RemoteEventAdminWebSocket;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionHelper {

	private static final Logger LOG = LoggerFactory.getLogger(ConnectionHelper.class);

	/**
	 * tries the given addresses one after another and stops at the first one that connects.
	 * @param nodeId
	 * @param localNodeId
	 * @param addresses
	 */
	public static void connect(final String nodeId, final String localNodeId, final List<String> addresses) {
		if (!nodeId.equals(localNodeId)) {
			if (!Activator.isWebSocketConnectionAlreadyAvailable(nodeId)) {
				// A single "unknown" entry vetoes the whole list, even if other addresses are
				// usable.
				if (!addresses.contains("unknown")) {

					boolean worked = false;
					for (final String address : addresses) {
						try {
							final URI remote = buildUriForHost(address);
							LOG.info("Connecting to remote EventAdmin of node {} at location: {}", nodeId, remote.toString());
							final ClientUpgradeRequest request = new ClientUpgradeRequest();
							final RemoteEventAdminWebSocket webSocket = new RemoteEventAdminWebSocket(nodeId, address, remote);
							final Future<Session> connect = Activator.getWebSocketClient().connect(webSocket, remote, request);
							// Blocks until the handshake completes; a timeout or refusal throws,
							// is logged below, and the loop moves on to the next address.
							connect.get(2, TimeUnit.SECONDS);
							worked = true;
							break;
						} catch (final Exception e) {
							LOG.warn("Could not connect to address " + address, e);
						}
					}
					if (!worked) {
						LOG.error("Could not establish connection to on of the given node addresses for {}", nodeId);
					}
				} else {
					LOG.debug("We could not connect, because the nodes location is unknown");
				}
			} else {
				LOG.debug("We are already connect to this node {}", nodeId);
			}
		}
	}

	public static URI buildUriForHost(final String remoteHost) throws Exception {
		return new URI("ws://" + remoteHost + ":3110/rea/");
	}
}
