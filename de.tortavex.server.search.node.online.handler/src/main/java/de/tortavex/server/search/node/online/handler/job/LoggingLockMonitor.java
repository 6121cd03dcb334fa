/*
 * Writes each lifecycle callback of a cloud exclusive lock to the log at info level with the lock
 * id; RebuildJob passes one of these monitors when it acquires its per-registry rebuild lock, so
 * acquiring, losing, suspending and releasing the lock show up in the log.
 */
package de.tortavex.server.search.node.online.handler.job;

import org.eclipse.gyrex.cloud.services.locking.IExclusiveLock;
import org.eclipse.gyrex.cloud.services.locking.ILockMonitor;
import org.slf4j.Logger;

public final class LoggingLockMonitor implements ILockMonitor<IExclusiveLock> {

	private Logger log;

	public LoggingLockMonitor(Logger log) {
		this.log = log;
	}

	@Override
	public void lockAcquired(final IExclusiveLock lock) {
		log.info("Aquired Lock {}", lock.getId());
	}

	@Override
	public void lockLost(final IExclusiveLock lock) {
		log.info("Lost Lock {}", lock.getId());
	}

	@Override
	public void lockReleased(final IExclusiveLock lock) {
		log.info("Released Lock {}", lock.getId());
	}

	@Override
	public void lockSuspended(final IExclusiveLock lock) {
		log.info("Lock {} suspended", lock.getId());
	}

}
