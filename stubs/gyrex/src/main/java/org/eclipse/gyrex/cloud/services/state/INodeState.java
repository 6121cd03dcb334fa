/*
 * Stand-in for Eclipse Gyrex's node state marker (org.eclipse.gyrex.cloud.services.state), written
 * from how this program calls it: the state itself is carried in the service properties of INSTANCE.
 */
package org.eclipse.gyrex.cloud.services.state;

public interface INodeState {

	INodeState INSTANCE = new INodeState() {
	};
}
