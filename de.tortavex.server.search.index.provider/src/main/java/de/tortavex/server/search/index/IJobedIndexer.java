package de.tortavex.server.search.index;

import de.tortavex.search.index.core.IIndexer;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;

/**
 * Work runs as jobs that can be awaited per EClass or per creating thread. Each UUID from
 * setGroupObjectForEClasses goes back to releaseGroupObjectForEClasses, and
 * aquireExclusiveScheduling is paired with releaseExclusiveScheduling.
 */
public interface IJobedIndexer extends IIndexer {

	/**
	 * Waits for all Indexer which may effect the passed EClasses
	 * 
	 * @param monitor
	 *            Can be null
	 * @param eClasses
	 *            with type EClass
	 * @throws OperationCanceledException
	 * @throws InterruptedException
	 */
	void join(IProgressMonitor monitor, EClass... eClasses) throws OperationCanceledException, InterruptedException;

	/**
	 * Waits for all Indexer jobs created by the given thread
	 * 
	 * @param monitor
	 *            Can be null
	 * @param thread
	 * @throws OperationCanceledException
	 * @throws InterruptedException
	 */
	void join(IProgressMonitor monitor, Thread thread) throws OperationCanceledException, InterruptedException;

	/**
	 * Sets an internal group object for the current eClasses in index
	 * processes. With this object the user can prevent a parallel index process
	 * in other threads. This occurs also when the same instance of Indexer is
	 * used in the other thread.
	 * 
	 * 
	 * @see IJobedIndexer#releaseGroupObjectForEClasses(UUID)
	 * @see IJobedIndexer#join(IProgressMonitor, EClass...)
	 * @param eClasses
	 * @return a unique id to release the next job group
	 */
	UUID setGroupObjectForEClasses(EClass... eClasses);

	/**
	 * Waits for all Jobs and release the group for the current index
	 * 
	 * @see IJobedIndexer#setGroupObjectForEClasses(EClass...)
	 */
	void releaseGroupObjectForEClasses(UUID uuid);

	/**
	 * Blocks all other indexers which are executed in other threads. It is
	 * enough if one Indexer calls this.
	 * 
	 */
	void aquireExclusiveScheduling();

	/**
	 * Releases a scheduling rule which is set before
	 * 
	 */
	void releaseExclusiveScheduling();
}
