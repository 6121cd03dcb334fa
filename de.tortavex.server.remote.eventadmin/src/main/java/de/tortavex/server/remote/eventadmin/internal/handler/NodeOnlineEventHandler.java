/*
 * Reacts to an event by dialing every approved cluster node that the cloud manager reports as
 * online. It hands each node's id and address list, together with the local node id, to
 * ConnectionHelper.connect.
 */
package de.tortavex.server.remote.eventadmin.internal.handler;

import de.tortavex.server.remote.eventadmin.internal.Activator;
import de.tortavex.server.remote.eventadmin.internal.helper.ConnectionHelper;

import java.util.Set;

import org.eclipse.gyrex.cloud.admin.ICloudManager;
import org.eclipse.gyrex.cloud.admin.INodeDescriptor;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NodeOnlineEventHandler implements EventHandler {

	private static final Logger LOG = LoggerFactory.getLogger(NodeOnlineEventHandler.class);

	@Override
	public void handleEvent(final Event event) {

		final ICloudManager cloudManager = Activator.lookupService(ICloudManager.class, null);
		final String localNodeId = cloudManager.getLocalInfo().getNodeId();

		final Set<String> onlineNodes = cloudManager.getOnlineNodes();

		LOG.info("Looking for Nodes to connect to");

		// The local node passes the online check below when it is online; connect then drops it
		// because its id equals localNodeId.
		for (final INodeDescriptor desc : cloudManager.getApprovedNodes()) {
			LOG.debug("found node {}", desc.getId());
			if (onlineNodes.contains(desc.getId())) {
				ConnectionHelper.connect(desc.getId(), localNodeId, desc.getAddresses());
			} else {
				// Reached for approved nodes that are missing from the online set; they are
				// skipped.
				LOG.info("This is the locale Node or the given node is currently not online.");
			}
		}
	}
}
