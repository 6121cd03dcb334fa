/*
 * Turns index, update, remove, batch, drop and force-merge requests into delayed Eclipse jobs that
 * run against an IIndexer; canIndex and the delete-term batchRemoveMany call the indexer directly.
 * Each request first looks up the active IndexDescriptor for its objects or EClasses; dropIndex by
 * path uses the path itself. That id, together with the method name, forms the job group kept in
 * lastScheduledJobs. Batch index and update calls that arrive while the group's last job is still
 * waiting are appended to that job's payload instead of scheduling a new job. Job functions reload
 * objects into a fresh ResourceSet from the runtime context set by activate, so activate must run
 * before any job does.
 */
package de.tortavex.server.search.index.provider;

import de.tortavex.search.index.core.BatchSearchIndexException;
import de.tortavex.search.index.core.IIndexer;
import de.tortavex.search.index.core.SearchIndexException;
import de.tortavex.search.index.core.registry.IIndexDescriptorRegistry;
import de.tortavex.searchindex.IndexDescriptor;
import de.tortavex.server.search.index.IJobedIndexer;
import de.tortavex.server.search.index.provider.internal.IIndexJobFunction;
import de.tortavex.server.search.index.provider.job.IndexJob;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobFunction;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.osgi.service.cm.ConfigurationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobIIndexServiceWrapper implements IJobedIndexer {

  /**
   * Payload size below which a waiting batch job still accepts appended items; appendPayload
   * checks the size before adding, so a payload can end up larger than this.
   */
  private static final int BATCH_SIZE = 600;

  /**
   * These method names serve as the IndexJob method and, combined with the descriptor id, as the
   * job group key.
   */
  private static final String FORCE_MERGE = "forceMerge";

  private static final String DROP_INDEX = "dropIndex";

  private static final String BATCH_REMOVE_MANY = "batchRemoveMany";

  private static final String BATCH_UPDATE_MANY = "batchUpdateMany";

  private static final String BATCH_INDEX = "batchIndex";

  private static final String BATCH_INDEX_MANY = "batchIndexMany";

  private static final String REMOVE = "remove";

  private static final String UPDATE = "update";

  private static final String INDEX = "index";

  private static final String NO_INDEX_DESCRIPTOR_FROUND_FOR_THE_FOLLOWING_E_CLASS_COMBINATION = "No IndexDescriptor fround for the following eClass combination %s";

  private static final Logger LOG = LoggerFactory.getLogger(JobIIndexServiceWrapper.class.getName());

  /**
   * Maps a descriptor id to the single UUID handed out by setGroupObjectForEClasses; it is a plain
   * HashMap, so every access goes through LOCK.
   */
  private static final Map<String, UUID> UUIDS = new HashMap<>();

  private IIndexer indexer;

  private IIndexDescriptorRegistry indexDescriptorRegistry;

  private IRuntimeContextRegistry contextRegistry;

  /**
   * Guards UUIDS: setting and releasing take the write lock, getUUID takes the read lock.
   */
  private static ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

  /**
   * Maps a group string to the job most recently scheduled for that group; the AtomicReference is
   * updated in place, so appendPayload always sees the newest job.
   */
  private static Map<String, AtomicReference<IndexJob>> lastScheduledJobs = new ConcurrentHashMap<>();
  
  /**
   * Thread holding exclusive scheduling, or null. It is volatile because
   * createAndRunJobForDescriptor reads it without the class lock when passing it to each new
   * IndexJob.
   */
  private static volatile Thread exclusiveSchedulingThread;

  /**
   * Set by activate; getResourceSet depends on it.
   */
  private IRuntimeContext runtimeContext;

  @Override
  public boolean canIndex(EObject... eObjects) {
    return indexer.canIndex(eObjects);
  }

  /**
   * The objects are used both as payload and for the descriptor lookup. The job reloads them into
   * its own resource set, so the indexer works on freshly loaded copies, and the finally block
   * empties the set whatever the outcome.
   */
  @Override
  public void index(final EObject... objects) throws SearchIndexException {
    runAsJob(INDEX, objects, new IJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor) {
        ResourceSet resourceSet = getResourceSet();
        EObject[] objectsToHandle = loadEObjects(objects, resourceSet);
        try {
          monitor.beginTask(String.format("indexing objects of type %s from index", getEClasses(objectsToHandle)), 1);
          indexer.index(objectsToHandle);
          monitor.worked(1);
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("errors apperead indexing EObjects " + getEClasses(objectsToHandle), e);
          // A batch exception carries per-item details, which only its own logContent writes out.
          if (e instanceof BatchSearchIndexException) {
            ((BatchSearchIndexException) e).logContent(LOG);
          }

          // Failures become an ERROR status on the job instead of an exception, because the caller
          // has already returned by the time the job runs.
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          // cleanup resourceSet
          for (Resource resource : resourceSet.getResources()) {
            resource.getContents().clear();
          }
          resourceSet.getResources().clear();
          monitor.done();
        }

      }
    }, objects);
  }

  /**
   * Same flow as index, but it calls indexer.update; the task name is built from the caller's
   * objects, not from the reloaded ones.
   */
  @Override
  public void update(final EObject... objects) throws SearchIndexException {
    runAsJob(UPDATE, objects, new IJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor) {
        ResourceSet resourceSet = getResourceSet();
        EObject[] objectsToHandle = loadEObjects(objects, resourceSet);
        try {
          monitor.beginTask(String.format("updating objects of type %s from index", getEClasses(objects)), 1);
          indexer.update(objectsToHandle);
          monitor.worked(1);

          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("Erros appeard updateing EObjects " + getEClasses(objectsToHandle), e);
          if (e instanceof BatchSearchIndexException) {
            ((BatchSearchIndexException) e).logContent(LOG);
          }
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          // cleanup resourceSet
          for (Resource resource : resourceSet.getResources()) {
            resource.getContents().clear();
          }
          resourceSet.getResources().clear();
          monitor.done();
        }
      }
    }, objects);

  }

  /**
   * Unlike index and update, the objects go to the indexer as passed, with no reloading into a
   * resource set.
   */
  @Override
  public void remove(final EObject... objects) throws SearchIndexException {
    runAsJob(REMOVE, objects, new IJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor) {
        try {
          monitor.beginTask(String.format("removing objects of type %s from index", getEClasses(objects)), 1);
          indexer.remove(objects);
          monitor.worked(1);

          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("could not remove EObjects " + getEClasses(objects), e);
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }

      }
    }, objects);

  }

  /**
   * The list is copied so later changes by the caller do not touch the payload. The copy can still
   * grow when later batchIndexMany calls for the same descriptor are appended while this job
   * waits.
   */
  @Override
  public void batchIndexMany(final List<EObject[]> objectLists, final boolean forceMerge) throws SearchIndexException {
    if (objectLists == null || objectLists.size() < 1) {
      LOG.warn("batchIndexMany called with empty List");
      return;
    }
    final List<EObject[]> objects = new ArrayList<>(objectLists);

    // The descriptor is looked up from the first array only, so every array in the list is filed
    // under that descriptor's group.
    runAsJob(BATCH_INDEX_MANY, objects, new IIndexJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor, Object payload) {
        ResourceSet resourceSet = getResourceSet();
        // Reads the payload argument rather than the captured list, so arrays appended after
        // scheduling are included; each array is reloaded into this job's resource set.
        List<EObject[]> toIndex = loadEObjects((List<EObject[]>) payload, resourceSet);
        try {
          // One unit of work per array: with 3 arrays the task totals 3, and all 3 are reported
          // together once the indexer returns.
          monitor.beginTask(
              String.format("indexing %s objects of type %s from index", toIndex.size(), getEClasses(toIndex.get(0))),
              toIndex.size());
          indexer.batchIndexMany(toIndex, forceMerge);
          monitor.worked(toIndex.size());
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("errors appeared while batchIndexMany EObjects " + objects.size(), e);
          if (e instanceof BatchSearchIndexException) {
            ((BatchSearchIndexException) e).logContent(LOG);
          }
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          // cleanup resourceSet
          for (Resource resource : resourceSet.getResources()) {
            resource.getContents().clear();
          }
          resourceSet.getResources().clear();
          monitor.done();
        }
      }
    }, objectLists.get(0));

  }

  /**
   * Same batching as batchIndexMany but for single objects; the descriptor comes from the first
   * object.
   */
  @Override
  public void batchIndex(final List<EObject> objectLists, final boolean forceMerge) throws SearchIndexException {
    if (objectLists == null || objectLists.size() < 1) {
      LOG.warn("batchIndex called with empty List");
      return;
    }
    final List<EObject> objects = new ArrayList<>(objectLists);
    runAsJob(BATCH_INDEX, objects, new IIndexJobFunction() {

      @Override
      public IStatus run(IProgressMonitor monitor, Object payload) {
        // loadEObjectsList creates its own resource set and, unlike loadEObjects, keeps the loaded
        // resources in it.
        List<EObject> toIndex = loadEObjectsList((List<EObject>) payload);
        try {
          monitor.beginTask(
              String.format("indexing %s objects of type %s from index", toIndex.size(), getEClasses(toIndex.get(0))),
              toIndex.size());
          indexer.batchIndex(toIndex, forceMerge);
          monitor.worked(toIndex.size());
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("Errors appeared on batchUpdateMany EObjects " + getEClasses(toIndex.get(0)), e);
          if (e instanceof BatchSearchIndexException) {
            ((BatchSearchIndexException) e).logContent(LOG);
          }
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }
      }
    }, objectLists.get(0));
  }

  /**
   * The objects are unloaded on the caller's thread before scheduling. This turns them into
   * proxies that the job later resolves by URI, so the indexer sees the stored state rather than
   * the caller's in-memory objects; the caller's objects remain proxies afterwards.
   */
  @Override
  public void batchUpdateMany(final List<EObject[]> objectLists) throws SearchIndexException {
    if (objectLists == null || objectLists.size() < 1) {
      LOG.warn("batchUpdateMany called with empty List");
      return;
    }

    final List<EObject[]> objects = new ArrayList<>(unload(objectLists));
    runAsJob(BATCH_UPDATE_MANY, objects, new IIndexJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor, Object payload) {
        ResourceSet resourceSet = getResourceSet();
        List<EObject[]> toIndex = loadEObjects((List<EObject[]>) payload, resourceSet);
        try {
          monitor.beginTask(String.format("update %s objects of type %s", toIndex.size(), getEClasses(toIndex.get(0))),
              toIndex.size());

          indexer.batchUpdateMany(toIndex);
          monitor.worked(toIndex.size());
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("errors appeared on batchUpdateMany EObjects " + getEClasses(toIndex.get(0)), e);
          if (e instanceof BatchSearchIndexException) {
            ((BatchSearchIndexException) e).logContent(LOG);
          }
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          // cleanup resourceSet
          for (Resource resource : resourceSet.getResources()) {
            resource.getContents().clear();
          }
          resourceSet.getResources().clear();
          // Clearing the reloaded list drops the references to the loaded copies once the indexer
          // is done.
          toIndex.clear();
          monitor.done();
        }
      }
    }, objectLists.get(0));
  }

  /**
   * Unloads each array in place and collects those same arrays into a new list.
   */
  private Collection<? extends EObject[]> unload(List<EObject[]> objectLists) {
    List<EObject[]> result = new ArrayList<>(objectLists.size());
    for (EObject[] eObjects : objectLists) {
      result.add(unload(eObjects));
    }
    return result;
  }

  /**
   * For each non-proxy object, unloads its whole resource and removes the resource from its set;
   * such an object must sit in a resource that belongs to a set. Unloading turns every object in
   * that resource into a proxy. So with two objects from one resource, only the first triggers an
   * unload and the second is skipped.
   */
  private EObject[] unload(EObject[] eObjects) {
    for (int i = 0; i < eObjects.length; i++) {
      EObject eObject = eObjects[i];
      // The resource is read before unloading, because once unloaded the object is no longer
      // contained in it.
      Resource res = eObject.eResource();
      if (!eObject.eIsProxy()) {
        eObject.eResource().unload();
        res.getResourceSet().getResources().remove(res);
      }
    }
    return eObjects;

  }

  /**
   * Runs synchronously on the caller's thread, with no job, descriptor lookup or batching.
   */
  @Override
  public void batchRemoveMany(final List<IIndexer.DeleteTerm> deleteTerms, EClass eClass) {
    indexer.batchRemoveMany(deleteTerms, eClass);
  }

  @Override
  public void batchRemoveMany(final List<EObject[]> objectLists) throws SearchIndexException {
    if (objectLists == null || objectLists.size() < 1) {
      LOG.warn("batchRemoveMany called with empty List");
      return;
    }
    // No payload is given: the function captures the objects and passes them to the indexer
    // without reloading. Batch remove is not a batched method in appendPayload, so each call
    // schedules its own job.
    runAsJob(BATCH_REMOVE_MANY, null, new IJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor) {
        try {
          monitor.beginTask(String.format("Removing %s objects of type %s from index", objectLists.size(),
              getEClasses(objectLists.get(0))), objectLists.size());
          indexer.batchRemoveMany(objectLists);
          monitor.worked(objectLists.size());
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("could not batchRemoveMany EObjects " + getEClasses(objectLists.get(0)), e);
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }
      }
    }, objectLists.get(0));
  }

  /**
   * Null or empty EClasses only log a warning; otherwise the descriptor is found from the EClasses
   * themselves.
   */
  @Override
  public void dropIndex(final EClass... eClasses) throws SearchIndexException {
    if (eClasses == null || eClasses.length < 1) {
      LOG.warn("dropIndex with empty List");
      return;
    }
    runAsJobWithEClass(DROP_INDEX, null, new IJobFunction() {

      @Override
      public IStatus run(IProgressMonitor monitor) {
        try {
          monitor.beginTask("droping index " + getEClasses(eClasses), 1);
          indexer.dropIndex(eClasses);
          monitor.worked(1);
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("could not drop index EObjects " + getEClasses(eClasses), e);
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }

      }
    }, eClasses);
  }

  /**
   * The path itself serves as descriptor id for the job group and the UUID lookup, without any
   * registry check.
   */
  @Override
  public void dropIndex(final String path) throws SearchIndexException {
    createAndRunJobForDescriptor(DROP_INDEX, new IJobFunction() {

      @Override
      public IStatus run(IProgressMonitor monitor) {
        try {
          monitor.beginTask("droping index " + path, 1);
          indexer.dropIndex(path);
          monitor.worked(1);
          return Status.OK_STATUS;
        } catch (final SearchIndexException e) {
          LOG.error("could not drop index path " + path, e);
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }

      }
    }, path, null);
  }

  /**
   * Waits for the jobs that the job manager counts as members of the family given by the active
   * descriptor's id. An unknown EClass combination throws SearchIndexException before any waiting.
   */
  @Override
  public void join(IProgressMonitor monitor, EClass... eclasses) throws OperationCanceledException, InterruptedException {

    IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(eclasses);
    if (descriptor == null) {
      String errorMessage = String.format(NO_INDEX_DESCRIPTOR_FROUND_FOR_THE_FOLLOWING_E_CLASS_COMBINATION,
          getEClasses(eclasses));
      LOG.error(errorMessage);
      throw new SearchIndexException(errorMessage);
    }
    Job.getJobManager().join(descriptor.getId(), monitor);
  }

  /**
   * The thread object is used as the job family, so this waits for jobs that report membership in
   * that thread's family.
   */
  @Override
  public void join(IProgressMonitor monitor, Thread joinThread) throws OperationCanceledException, InterruptedException {
    Job.getJobManager().join(joinThread, monitor);
  }

  /**
   * Unlike dropIndex there is no empty check, so null or empty EClasses go straight to the
   * descriptor lookup.
   */
  @Override
  public void forceMergeIndex(final EClass... eClasses) throws SearchIndexException {
    runAsJobWithEClass(FORCE_MERGE, null, new IJobFunction() {
      @Override
      public IStatus run(IProgressMonitor monitor) {
        try {
          monitor.beginTask("forcingMege on index for " + getEClasses(eClasses), 1);
          indexer.forceMergeIndex(eClasses);
          monitor.worked(1);
          return Status.OK_STATUS;
        } catch (SearchIndexException e) {
          LOG.error("could forceMerge on " + getEClasses(eClasses), e);
          return new Status(IStatus.ERROR, "Indexer Job", e.getMessage(), e);
        } finally {
          monitor.done();
        }
      }
    }, eClasses);
  }

  /**
   * Hands out at most one UUID per descriptor id; a second call for the same descriptor throws
   * until the UUID is released. Jobs created afterwards for that descriptor receive the UUID
   * through getUUID. SearchIndexException is unchecked, since this method declares no throws.
   */
  @Override
  public UUID setGroupObjectForEClasses(EClass... eclasses) {
    IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(eclasses);
    if (descriptor == null) {
      String errorMessage = String.format(NO_INDEX_DESCRIPTOR_FROUND_FOR_THE_FOLLOWING_E_CLASS_COMBINATION,
          getEClasses(eclasses));
      LOG.error(errorMessage);
      throw new SearchIndexException(errorMessage);
    }
    try {
      LOCK.writeLock().lock();
      if (UUIDS.containsKey(descriptor.getId())) {
        throw new SearchIndexException("Only one UUID can be set for a the following eClasses "
            + getEClasses(eclasses));
      }
      UUID result = UUID.randomUUID();
      UUIDS.put(descriptor.getId(), result);
      return result;
    } finally {
      LOCK.writeLock().unlock();
    }
  }

  @Override
  public void releaseGroupObjectForEClasses(UUID uuid) {
    try {
      LOCK.writeLock().lock();
      // An unknown or already released UUID is ignored; otherwise only the first entry holding it
      // is removed, and the loop stops.
      if (!UUIDS.containsValue(uuid)) {
        return;
      }
      for (Iterator<Map.Entry<String, UUID>> iterator = UUIDS.entrySet().iterator(); iterator.hasNext();) {
        Map.Entry<String, UUID> entry = iterator.next();
        if (entry.getValue().equals(uuid)) {
          iterator.remove();
          break;
        }
      }
    } finally {
      LOCK.writeLock().unlock();
    }
  }

  /**
   * Claims scheduling for the calling thread. Acquiring again from the same thread succeeds but is
   * not counted, so a single release frees it however often it was acquired. Any other thread gets
   * IllegalStateException. Jobs created while the claim is held are given this thread.
   */
  @Override
  public void aquireExclusiveScheduling() {
    // the lock is static, so it is guarded by the class, not by this instance
    synchronized (JobIIndexServiceWrapper.class) {
    if (exclusiveSchedulingThread != null && !exclusiveSchedulingThread.equals(Thread.currentThread()))
      throw new IllegalStateException("Scheduling lock is als already taken by another Thread");
    exclusiveSchedulingThread = Thread.currentThread();
    }
  }

  /**
   * Only the owner may release, or any thread when there is no owner; releasing while unowned has
   * no effect.
   */
  @Override
  public void releaseExclusiveScheduling() {
    synchronized (JobIIndexServiceWrapper.class) {
    if (exclusiveSchedulingThread != null && !exclusiveSchedulingThread.equals(Thread.currentThread()))
      throw new IllegalStateException("Scheduling lock is taken by another Thread and can only released by this Thread");
    exclusiveSchedulingThread = null;
    }
  }

  /**
   * Returns true when the payload was merged into the group's waiting job, in which case no new
   * job is scheduled. Example: three batchIndex calls of 200, 300 and 150 items arrive within the
   * 500 ms delay. The first schedules a job, the second joins (200 < 600) and the third joins (500
   * < 600), giving 650; a fourth call sees 650 and gets a new job.
   */
  private synchronized boolean appendPayload(String group, String method, Object payload) {
    if (isBatchedIndexOpration(method)) {
      AtomicReference<IndexJob> lastJob = lastScheduledJobs.get(group);
      if (lastJob != null) {
        IndexJob job = lastJob.get();
        // A job that is running or finished no longer takes items, so the caller schedules a new
        // job instead.
        if ((job != null) && (job.getState() == Job.WAITING || job.getState() == Job.SLEEPING)) {
          List jobPayload = (List) job.getPayload();
          // The job runs over its payload holding the payload's lock, so the state is checked
          // again under that lock: once the job has started, nothing is appended (a job that has
          // already run has no payload).
          // The limit is checked before adding, so a payload can grow past it: 599 pending items
          // plus 100 appended gives 700.
          if (jobPayload != null) {
            synchronized (jobPayload) {
              if ((job.getState() == Job.WAITING || job.getState() == Job.SLEEPING) && jobPayload.size() < BATCH_SIZE) {
                jobPayload.addAll((Collection) payload);
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  private boolean isBatchedIndexOpration(String method) {
    // only batch operations may be appended to a pending job
    if (BATCH_INDEX.equals(method) || BATCH_INDEX_MANY.equals(method) || BATCH_UPDATE_MANY.equals(method)) {
      return true;
    }
    return false;

  }

  /**
   * The trailing objects only select the descriptor; the job works on the payload or on what the
   * function captured. A missing descriptor throws before anything is scheduled.
   */
  private void runAsJob(String method, Object payload, IJobFunction jobFunction, EObject... objects)
      throws SearchIndexException {
    IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(objects);
    if (descriptor == null) {
      String errorMessage = String.format(NO_INDEX_DESCRIPTOR_FROUND_FOR_THE_FOLLOWING_E_CLASS_COMBINATION,
          getEClasses(objects));
      LOG.error(errorMessage);
      throw new SearchIndexException(errorMessage);
    }
    createAndRunJobForDescriptor(method, jobFunction, descriptor.getId(), payload);
  }

  private void runAsJobWithEClass(String method, Object payload, IJobFunction jobFunction, EClass... eclasses)
      throws SearchIndexException {
    IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(eclasses);
    if (descriptor == null) {
      String errorMessage = String.format(NO_INDEX_DESCRIPTOR_FROUND_FOR_THE_FOLLOWING_E_CLASS_COMBINATION,
          getEClasses(eclasses));
      LOG.error(errorMessage);
      throw new SearchIndexException(errorMessage);
    }
    createAndRunJobForDescriptor(method, jobFunction, descriptor.getId(), payload);
  }

  /**
   * Looks up the descriptor's UUID, which is null if none was set. Unless the payload could be
   * appended, it creates a job that becomes the group's last job.
   */
  private void createAndRunJobForDescriptor(String method, IJobFunction jobFunction, String descriptorId,
      Object payload) {
    UUID uuid = getUUID(descriptorId);
    String groupString = IndexJob.createGroupString(method, descriptorId);
    if (!appendPayload(groupString, method, payload)) {
      IndexJob job = new IndexJob(method, String.format("%s for %s", method, descriptorId), exclusiveSchedulingThread,
          descriptorId, uuid, payload, jobFunction);
      // The first job of a group creates the reference; later jobs replace its value, so appends
      // always target the newest job.
      AtomicReference<IndexJob> lastJob = lastScheduledJobs.get(groupString);
      if (lastJob == null) {
        lastJob = new AtomicReference<>(job);
        lastScheduledJobs.put(groupString, lastJob);
      } else {
        lastJob.set(job);
      }
      // The 500 ms delay keeps the job SLEEPING, which is the window in which later batch calls
      // can append to it.
      job.schedule(500);
    }

  }

  /**
   * The read lock lets lookups run in parallel, but never while a UUID is being set or released.
   */
  private UUID getUUID(String descriptorId) {
    try {
      LOCK.readLock().lock();
      return UUIDS.get(descriptorId);
    } finally {
      LOCK.readLock().unlock();
    }
  }

  /**
   * Builds a label of bracketed class names: an EClass contributes its own name, any other object
   * its class's name. For example, an EClass Person and an Order instance give [Person][Order],
   * and an empty array gives an empty string.
   */
  private String getEClasses(EObject... objects) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < objects.length; i++) {
      sb.append("[");
      if (objects[i] instanceof EClass) {
        sb.append(((EClass) objects[i]).getName());
      } else {
        sb.append(objects[i].eClass().getName());
      }
      sb.append("]");
    }

    return sb.toString();
  }

  
  /**
   * Resolves each object against one new resource set, keeping the input order and size, and
   * leaves the loaded resources in that set.
   */
  protected List<EObject> loadEObjectsList(List<EObject> objects) {
    List<EObject> loaded = new ArrayList<>(objects.size());
    ResourceSet set = getResourceSet();
    for (EObject eObject : objects) {
      loaded.add(EcoreUtil.resolve(eObject, set));
    }
    return loaded;
  }
  
  /**
   * Each call creates a new resource set, so job functions do not share loaded resources. A
   * context without a factory throws SearchIndexException, and in the job functions that escapes
   * run, because the call sits before their try.
   */
  private ResourceSet getResourceSet() {
    ResourceSetFactory factory = runtimeContext.get(ResourceSetFactory.class);
    if (factory == null) {
      throw new SearchIndexException(String.format("No ResourceSetFactory could be found for RuntimeContext %s",
          runtimeContext));
    }
    return factory.createResourceSet();
  }

  /**
   * Reloads each array into the given set through loadEObjects, keeping the list order.
   */
  protected List<EObject[]> loadEObjects(List<EObject[]> objectLists, ResourceSet resourceSet) {

    List<EObject[]> objects = new ArrayList<>(objectLists.size());
    for (EObject[] eObjects : objectLists) {
      objects.add(loadEObjects(eObjects, resourceSet));
    }
    return objects;
  }

  /**
   * Resolves each object, which loads a proxy's resource by URI into set, then removes that
   * resource from the set and empties it. Because the resource is gone from the set, a later
   * object with the same URI loads a fresh resource instead of reusing this one.
   */
  private EObject[] loadEObjects(EObject[] eObjects, ResourceSet set) {
    EObject[] array = new EObject[eObjects.length];
    for (int i = 0; i < eObjects.length; i++) {
      EObject eObject = eObjects[i];
      array[i] = EcoreUtil.resolve(eObject, set);
      set.getResources().remove(array[i].eResource());
      array[i].eResource().getContents().clear();
    }
    return array;
  }

  /**
   * Resolves the runtimeContext property as a path in the context registry, so contextRegistry
   * must already be set. A missing property or an unknown path throws ConfigurationException.
   */
  public void activate(Map<String, Object> properties) throws ConfigurationException {
    String runtimeContextPath = (String) properties.get("runtimeContext");
    if (runtimeContextPath == null) {
      throw new ConfigurationException("runtimeContext", "Parameter runtimeContext is missing");
    }
    runtimeContext = contextRegistry.get(new Path(runtimeContextPath));
    if (runtimeContext == null) {
      throw new ConfigurationException("runtimeContext", "no RuntimeContext found for given parameter "
          + runtimeContextPath);
    }
  }

  /**
   * Bind method for the context registry; the matching unset clears the field whatever instance is
   * passed.
   */
  public void setIRuntimeContextRegistry(IRuntimeContextRegistry contextRegistry) {
    this.contextRegistry = contextRegistry;
  }

  public void unsetIRuntimeContextRegistry(IRuntimeContextRegistry contextRegistry) {
    this.contextRegistry = null;
  }

  public IRuntimeContextRegistry getIRuntimeContextRegistry() {
    return contextRegistry;
  }

  /**
   * Bind method for the indexer that every job function and direct call uses; the matching unset
   * clears it whatever instance is passed.
   */
  public void setIIndexer(IIndexer indexer) {
    this.indexer = indexer;
  }

  public void unsetIIndexer(IIndexer indexer) {
    this.indexer = null;
  }

  /**
   * Bind method for the registry that maps objects and EClasses to their active descriptor; the
   * matching unset clears it whatever instance is passed.
   */
  public void setIIndexDescriptorRegistry(IIndexDescriptorRegistry indexDescriptorRegistry) {
    this.indexDescriptorRegistry = indexDescriptorRegistry;
  }

  public void unsetIIndexDescriptorRegistry(IIndexDescriptorRegistry indexDescriptorRegistry) {
    this.indexDescriptorRegistry = null;
  }



}
