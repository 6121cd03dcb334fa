/*
 * Stand-in for Eclipse Gyrex's exclusive lock (org.eclipse.gyrex.cloud.services.locking), written
 * from how this program calls it.
 */
package org.eclipse.gyrex.cloud.services.locking;

public interface IExclusiveLock {

	String getId();

	/**
	 * Frees the lock; calling it again does nothing.
	 */
	void release();
}
