package de.tortavex.server.remote.eventadmin.internal.handler;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.internal.helper.ConnectionHelper;
import de.tortavex.server.remote.eventadmin.internal.registry.ConnectionRegistry;

import java.util.Collections;
import java.util.Map;

import org.eclipse.gyrex.cloud.admin.ICloudManager;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * This handler examines the broadcast node connection events in order to connect to other
 * nodes. We must make sure that we do not reconnect to a node, we already are
 * connected to.
 *
 */
public class RemoteNodeConnectionListener implements EventHandler {

	private static String localeNodeId = null;

	@Override
	public void handleEvent(final Event event) {
		if (event.containsProperty("node.id")) {

			final String localNodeId = getLocalNodeId();
			final Map<String, String> nodes = (Map<String, String>) event.getProperty(ConnectionRegistry.NODES_CONNECTED);

			if (nodes != null) {
				final ConnectionRegistry registry = ConnectionRegistry.getInstance();
				for (final Map.Entry<String, String> entry : nodes.entrySet()) {
					if (!localNodeId.equals(entry.getKey()) && !registry.isConnectionAvailable(entry.getKey())) {
						ConnectionHelper.connect(entry.getKey(), localNodeId, Collections.singletonList(entry.getValue()));
					}
				}
			}
		}
	}

	private static String getLocalNodeId() {
		if (localeNodeId == null) {
			final ICloudManager cloudManager = Activator.lookupService(ICloudManager.class, null);
			localeNodeId = cloudManager.getLocalInfo().getNodeId();
		}

		return localeNodeId;
	}

}
