/*
 * Runs the index rebuild for one registry as an Eclipse job. It publishes node state and status
 * through NodeOnlineHandler, takes a cluster-wide exclusive lock unless force is set, then for
 * each supported EClass drops that class's index and feeds all its stored objects to the indexer
 * in batches. Each step is added to a history list, which is republished as MultiStatus children.
 * A lock timeout or interruption reschedules the job in 20 seconds, and force is cleared after
 * every run, so a forced run skips the lock only once.
 */
package de.tortavex.server.search.node.online.handler.job;

import de.tortavex.persistence.emf.api.EMFRepository;
import de.tortavex.persistence.emf.server.mongo.MongoEMFRepositoryFactory;
import de.tortavex.server.search.eclass.registry.IEClassRegistry;
import de.tortavex.server.search.index.IJobedIndexer;
import de.tortavex.server.search.node.online.handler.NodeOnlineHandler;
import de.tortavex.utilities.helper.OSGiServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gyrex.cloud.services.locking.IExclusiveLock;
import org.eclipse.gyrex.persistence.PersistenceUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RebuildJob extends Job {
	private static final Logger LOG = LoggerFactory.getLogger(RebuildJob.class);
	
	private final static String LOCK_ID = "de.tortavex.server.search.reindex.lock.";
	private final NodeOnlineHandler nodeOnlineHandler;
	/**
	 * When true, the next run skips the cloud lock; NodeOnlineHandler sets it and run clears it in
	 * its outer finally.
	 */
	private boolean force;
	private IEClassRegistry classRegistry;

	public RebuildJob(NodeOnlineHandler nodeOnlineHandler, String name, IEClassRegistry classRegistry) {
		super(name);
		this.nodeOnlineHandler = nodeOnlineHandler;
		this.classRegistry = classRegistry;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		try {
			// The bundle of this class supplies the bundle context for the service lookups and the
			// plugin id for every status.
			final Bundle bundle = FrameworkUtil.getBundle(getClass());
	
			IStatus currentStatus = Status.OK_STATUS;
	
			// READY is published before any check, so the node-state service exists even when the
			// rebuild is skipped.
			nodeOnlineHandler.setState(classRegistry.getId(), "READY", null, bundle);
	
			// Only the exact value "false" skips the rebuild; an absent property or any other
			// value proceeds.
			if ("false".equals(System.getProperty("index.on.startup"))) {
				LOG.info("index.on.startup is set to false");
				currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is ready to accept and deliver", null, null, bundle);
				return currentStatus;
			}
			// The lock is per registry, so a registry with id "x" locks
			// "de.tortavex.server.search.reindex.lock.x". This lets only one node rebuild a given
			// registry at a time.
			final String lockId = LOCK_ID + classRegistry.getId();
			nodeOnlineHandler.setState(classRegistry.getId(), "READY", null, bundle);
			IExclusiveLock iLock = null;
			try {
				// Waits up to 1000 ms and then throws TimeoutException; when force is set, iLock
				// stays null and the finally block below releases nothing.
				if(!force) iLock = NodeOnlineHandler.getIlockService().acquireExclusiveLock(lockId, new LoggingLockMonitor(LOG), 1000L /* 1 second */);
				
				final ServiceReference<IJobedIndexer> indexServiceReference = OSGiServiceHelper.lookupServiceReference(bundle.getBundleContext(), IJobedIndexer.class, classRegistry.getIndexServiceFilter());
				if (indexServiceReference == null){
					LOG.error("No IJobedIndexer found for the following filter {}",classRegistry.getIndexServiceFilter());
					// This early return still passes through the finally block below, which
					// releases the lock.
					return new Status(Status.ERROR, bundle.getSymbolicName(), "No IJobedIndexer found for the following filter " + classRegistry.getIndexServiceFilter());
				}
				final IJobedIndexer indexer = bundle.getBundleContext().getService(indexServiceReference);
				nodeOnlineHandler.setState(classRegistry.getId(), "ACCEPTING", null, bundle);
				List<IStatus> history = new LinkedList<IStatus>();
				currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is rebuilding and accepting updates", null, null, bundle);
	
				boolean statusOkay = true;
				// A factory of any other type fails this cast; a null result passes the cast and
				// is handled just below.
				MongoEMFRepositoryFactory repositoryFactory = (MongoEMFRepositoryFactory) PersistenceUtil.getRepository(classRegistry.getRuntimeContext(), classRegistry.getContentType());
	
				if (repositoryFactory == null) {
					LOG.error("No Repository found for contentType {} in runtimeContext {}", classRegistry.getContentType(),classRegistry.getRuntimeContext().toString());
					nodeOnlineHandler.setState(classRegistry.getId(), "BROKEN", null, bundle);
					// history is still empty here, so the MultiStatus has no children.
					currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.ERROR, "Index is rebuilding failed. Cause: No Repository could be found for contentType " + classRegistry.getContentType() + " in runtimeContext " + classRegistry.getRuntimeContext().toString(), null, history.toArray(new IStatus[] {}), bundle);
					return currentStatus;
				}
				final EMFRepository repository = repositoryFactory.createRepository(classRegistry.getRuntimeContext(), Collections.singletonMap("LAZY_RESULT_LOADING", Boolean.TRUE));
				try {
					repository.getResourceSet().getLoadOptions().put("LAZY_RESULT_LOADING", true);
					String runtimeContextPath = classRegistry.getRuntimeContext().getContextPath().toString();
					String contentTypeString = classRegistry.getContentType().toString();
	
					for (EClass eClass : classRegistry.getSupportedEClassesToHandle()) {
						LOG.info("dropping index for {}", eClass.getName());
						nodeOnlineHandler.setState(classRegistry.getId(), "ACCEPTING", "dropping " + eClass.getName(), bundle);
						history.add(new Status(IStatus.INFO, bundle.getSymbolicName(), "dropping index " + eClass.getName()));
						currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is rebuilding", null, history.toArray(new IStatus[] {}), bundle);
						long start = System.currentTimeMillis();
						try {
							// Exclusive scheduling is taken for each class and given back in the
							// finally block below, even when the drop or the reindex fails.
							indexer.aquireExclusiveScheduling();
							indexer.dropIndex(eClass);
							history.add(new Status(IStatus.OK, bundle.getSymbolicName(), String.format("dropping index %s finished after %s ms", eClass.getName(), System.currentTimeMillis() - start)));
							currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is rebuilding", null, history.toArray(new IStatus[] {}), bundle);
							start = System.currentTimeMillis();
	
							UUID group = null;
							try {
								LOG.info("reindexing {} for Context {} and ContentType {}", eClass.getName(), runtimeContextPath, contentTypeString);
								// The result must be a BasicEList for the cast further down; any
								// other list type throws ClassCastException, which the catch below
								// counts as a failure for this class.
								List<EObject> eObjects = repository.getAllEObjects(eClass, Collections.singletonMap("LAZY_RESULT_LOADING",Boolean.TRUE));
	
								nodeOnlineHandler.setState(classRegistry.getId(), "ACCEPTING", String.format("reindexing %s for Context %s and ContentType %s", eClass.getName(), runtimeContextPath, contentTypeString), bundle);
	
								history.add(new Status(IStatus.INFO, bundle.getSymbolicName(), String.format("reindexing %s for Context %s and ContentType %s found %s objects", eClass.getName(), runtimeContextPath, contentTypeString, eObjects.size())));
								currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is rebuilding", null, history.toArray(new IStatus[] {}), bundle);
	
								// Each entry wraps one object in a one-element array.
								final List<EObject[]> batch = new ArrayList<EObject[]>(100);
								LOG.info("Start rebuilding index  for all given objects of type: '{}'", eClass.getName());
	
								BasicEList<EObject> basicList = (BasicEList<EObject>) eObjects;
								for (int i = 0; i < basicList.size(); ++i) {
									// fill a batch
									batch.add(new EObject[] { basicList.basicGet(i) });
	
									// Example with 250 objects: i=0 sends a batch of 1, i=100
									// sends objects 1 to 100, and i=200 sends objects 101 to 200.
									if ((i % 100) == 0) {
										// when a batch is collection, index it
										indexer.batchIndexMany(batch, false);
										batch.clear();
										LOG.debug("Current index {}", i);
									}
								}
								// Sends the remainder, objects 201 to 249 in the 250-object
								// example, and sends an empty batch when nothing is left.
								indexer.batchIndexMany(batch, false);
								// Waits, with the job's monitor, until the indexer has finished
								// the work queued for this class.
								indexer.join(monitor, eClass);
	
								history.add(new Status(IStatus.INFO, bundle.getSymbolicName(), String.format("reindexing %s for Context %s and ContentType %s ended sucessful after %s ms", eClass.getName(), runtimeContextPath, contentTypeString, System.currentTimeMillis() - start)));
								currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index is rebuilding", null, history.toArray(new IStatus[] {}), bundle);
							} catch (Throwable e) {
								// A failure on one class marks the rebuild as failed, and the loop
								// continues with the next class.
								statusOkay = false;
								LOG.error(String.format("ould not reindex %s for Context %s and ContentType %s caused by %s", eClass.getName(), runtimeContextPath, contentTypeString, e.getMessage()), e);
							} finally {
								if (group != null) {
									indexer.releaseGroupObjectForEClasses(group);
								}
							}
						} finally {
							indexer.releaseExclusiveScheduling();
						}
					}
				} finally {
					// Runs once after the loop ends, however it ends.
					repositoryFactory.dispose(repository);
					// the indexer is released once, after the last class
					bundle.getBundleContext().ungetService(indexServiceReference);
				}
				// One failed class is enough to mark the whole rebuild BROKEN with an ERROR
				// status.
				if (statusOkay) {
					nodeOnlineHandler.setState(classRegistry.getId(), "READY", null, bundle);
					currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.OK, "Index rebuilding is finished successfull", null, history.toArray(new IStatus[] {}), bundle);
				} else {
					nodeOnlineHandler.setState(classRegistry.getId(), "BROKEN", null, bundle);
					currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.ERROR, "Index is rebuilding failed ", null, history.toArray(new IStatus[] {}), bundle);
				}
			} catch (InterruptedException e) {
				LOG.warn("Lock " + lockId + " was interruppted. Rescheduling index rebuild in 20 Seconds", e);
				// Scheduling the job while it is running makes the job manager run it again with
				// this delay after the current run finishes.
				schedule(20000);
				currentStatus = nodeOnlineHandler.publishCurrentIStatus(IStatus.ERROR, "Index is rebuilding failed ", e, new IStatus[] {}, bundle);
			} catch (TimeoutException e) {
				LOG.info("Unable to retreive exclusive cloud lock {} rescheduling index Build in 20 seconds", lockId);
				// No status is published here, so run returns the Status.OK_STATUS set at the
				// start.
				schedule(20000);
			} finally{
				// Releases the lock on every path out of the rebuild, including the early returns.
				if(iLock!=null) iLock.release();
			}
			
			
			return currentStatus;
		} finally {
			// Cleared whatever the outcome, so a forced request affects only one run.
			setForce(false);
		}

	}

	public boolean isForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}
}
