/*
 * Stand-in for Eclipse Gyrex's cloud manager (org.eclipse.gyrex.cloud.admin), written from how this
 * program calls it. The nodes come from the settings gyrex.node.id and gyrex.cloud.nodes.
 */
package org.eclipse.gyrex.cloud.admin;

import java.util.Collection;
import java.util.Set;

import org.eclipse.gyrex.cloud.environment.INodeEnvironment;

public interface ICloudManager {

	/**
	 * @return the local node
	 */
	INodeEnvironment getLocalInfo();

	/**
	 * @return the ids of the other nodes that are online
	 */
	Set<String> getOnlineNodes();

	/**
	 * @return the other nodes that are approved members of the cloud
	 */
	Collection<INodeDescriptor> getApprovedNodes();

	/**
	 * @return a configurer for the node with the given id
	 */
	INodeConfigurer getNodeConfigurer(String nodeId);
}
