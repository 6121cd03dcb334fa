/*
 * Stand-in for Eclipse Gyrex's node configurer (org.eclipse.gyrex.cloud.admin), written from how
 * this program calls it.
 */
package org.eclipse.gyrex.cloud.admin;

public interface INodeConfigurer {

	/**
	 * Records where the node was seen; a known node can then also be reached at that location.
	 */
	void setLocation(String location);
}
