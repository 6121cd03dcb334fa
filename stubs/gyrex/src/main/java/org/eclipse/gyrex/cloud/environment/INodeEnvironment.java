/*
 * Stand-in for Eclipse Gyrex's node environment (org.eclipse.gyrex.cloud.environment), written from
 * how this program calls it. Published as a service by the cloud manager component.
 */
package org.eclipse.gyrex.cloud.environment;

public interface INodeEnvironment {

	/**
	 * @return the id of this node (setting gyrex.node.id)
	 */
	String getNodeId();
}
