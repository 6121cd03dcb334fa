/*
 * Stand-in for Eclipse Gyrex's lock service (org.eclipse.gyrex.cloud.services.locking), written from
 * how this program calls it. The stand-in's locks hold within this process only.
 */
package org.eclipse.gyrex.cloud.services.locking;

import java.util.concurrent.TimeoutException;

public interface ILockService {

	/**
	 * Waits up to timeout milliseconds for the lock with the given id and tells the monitor once it
	 * is acquired.
	 * 
	 * @throws TimeoutException
	 *             when the lock did not become free in time
	 */
	IExclusiveLock acquireExclusiveLock(String lockId, ILockMonitor<IExclusiveLock> monitor, long timeout) throws InterruptedException, TimeoutException;
}
