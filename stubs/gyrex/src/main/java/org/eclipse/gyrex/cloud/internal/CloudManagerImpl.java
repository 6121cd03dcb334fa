/*
 * Stand-in for Eclipse Gyrex's cloud manager and node environment (OSGI-INF/org.eclipse.gyrex.cloud.manager.xml).
 * The local node is gyrex.node.id; gyrex.cloud.nodes ("id@address,...") lists the other nodes,
 * which count as approved and online. Once the framework has started, the event
 * "org/eclipse/gyrex/cloud/node/online" is posted with the property "nodeId".
 */
package org.eclipse.gyrex.cloud.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.gyrex.cloud.admin.ICloudManager;
import org.eclipse.gyrex.cloud.admin.INodeConfigurer;
import org.eclipse.gyrex.cloud.admin.INodeDescriptor;
import org.eclipse.gyrex.cloud.environment.INodeEnvironment;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

public class CloudManagerImpl implements ICloudManager, INodeEnvironment, FrameworkListener {

	private static class Node implements INodeDescriptor {
		private final String id;
		private final CopyOnWriteArrayList<String> addresses = new CopyOnWriteArrayList<>();

		Node(final String id) {
			this.id = id;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public List<String> getAddresses() {
			return addresses;
		}
	}

	/**
	 * Gyrex reads the node id from a file in its instance location and creates a new one when that
	 * file is missing; this stub reads a system property and falls back to a fixed default.
	 */
	private final String nodeId = System.getProperty("gyrex.node.id", "node1");
	private final Map<String, Node> nodes = new ConcurrentHashMap<>();
	private final AtomicBoolean onlinePosted = new AtomicBoolean();
	private EventAdmin eventAdmin;

	void setEventAdmin(final EventAdmin eventAdmin) {
		this.eventAdmin = eventAdmin;
	}

	void activate(final BundleContext context) {
		for (final String node : System.getProperty("gyrex.cloud.nodes", "").split(",")) {
			final String[] idAndAddress = node.trim().split("@");
			if (idAndAddress.length == 2) {
				nodes.computeIfAbsent(idAndAddress[0], Node::new).addresses.add(idAndAddress[1]);
			}
		}
		context.addFrameworkListener(this);
		// the framework is ACTIVE only after it fired STARTED, which this listener then missed
		if (context.getBundle(0).getState() == Bundle.ACTIVE) {
			postOnline();
		}
	}

	void deactivate(final BundleContext context) {
		context.removeFrameworkListener(this);
	}

	@Override
	public void frameworkEvent(final FrameworkEvent event) {
		if (event.getType() == FrameworkEvent.STARTED) {
			postOnline();
		}
	}

	private void postOnline() {
		if (onlinePosted.compareAndSet(false, true)) {
			eventAdmin.postEvent(new Event("org/eclipse/gyrex/cloud/node/online", Collections.singletonMap("nodeId", nodeId)));
		}
	}

	@Override
	public String getNodeId() {
		return nodeId;
	}

	@Override
	public INodeEnvironment getLocalInfo() {
		return this;
	}

	@Override
	public Set<String> getOnlineNodes() {
		// Every configured node counts as online without any connection check, while Gyrex's
		// online set follows the nodes' live ZooKeeper sessions.
		return new HashSet<>(nodes.keySet());
	}

	@Override
	public Collection<INodeDescriptor> getApprovedNodes() {
		return new ArrayList<>(nodes.values());
	}

	@Override
	public INodeConfigurer getNodeConfigurer(final String id) {
		return location -> {
			final Node node = nodes.get(id);
			if (node != null) {
				node.addresses.addIfAbsent(location);
			}
		};
	}
}
