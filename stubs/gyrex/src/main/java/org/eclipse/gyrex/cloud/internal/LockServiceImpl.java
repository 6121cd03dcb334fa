/*
 * Stand-in for Eclipse Gyrex's lock service (OSGI-INF/org.eclipse.gyrex.cloud.locking.xml): one
 * in-process semaphore per lock id.
 */
package org.eclipse.gyrex.cloud.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.gyrex.cloud.services.locking.IExclusiveLock;
import org.eclipse.gyrex.cloud.services.locking.ILockMonitor;
import org.eclipse.gyrex.cloud.services.locking.ILockService;

/**
 * Only lockAcquired and lockReleased ever reach the monitor here, while Gyrex's ZooKeeper-backed
 * locks also report a lock as suspended or lost when the cloud connection drops.
 */
public class LockServiceImpl implements ILockService {

	private final Map<String, Semaphore> locks = new ConcurrentHashMap<>();

	@Override
	public IExclusiveLock acquireExclusiveLock(final String lockId, final ILockMonitor<IExclusiveLock> monitor, final long timeout) throws InterruptedException, TimeoutException {
		final Semaphore semaphore = locks.computeIfAbsent(lockId, id -> new Semaphore(1));
		if (!semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS)) {
			throw new TimeoutException("Lock " + lockId + " was not free within " + timeout + " ms");
		}
		final AtomicBoolean held = new AtomicBoolean(true);
		final IExclusiveLock lock = new IExclusiveLock() {
			@Override
			public String getId() {
				return lockId;
			}

			@Override
			public void release() {
				if (held.compareAndSet(true, false)) {
					semaphore.release();
					monitor.lockReleased(this);
				}
			}
		};
		monitor.lockAcquired(lock);
		return lock;
	}
}
