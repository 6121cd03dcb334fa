/*
 * Stand-in for Eclipse Gyrex's node descriptor (org.eclipse.gyrex.cloud.admin), written from how this
 * program calls it.
 */
package org.eclipse.gyrex.cloud.admin;

import java.util.List;

public interface INodeDescriptor {

	String getId();

	/**
	 * @return the addresses the node can be reached at, in the order to try them
	 */
	List<String> getAddresses();
}
