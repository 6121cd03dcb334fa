/*
 * Stand-in for Eclipse Gyrex's lock monitor (org.eclipse.gyrex.cloud.services.locking), written from
 * how this program implements it.
 */
package org.eclipse.gyrex.cloud.services.locking;

public interface ILockMonitor<T> {

	void lockAcquired(T lock);

	void lockLost(T lock);

	void lockReleased(T lock);

	void lockSuspended(T lock);
}
