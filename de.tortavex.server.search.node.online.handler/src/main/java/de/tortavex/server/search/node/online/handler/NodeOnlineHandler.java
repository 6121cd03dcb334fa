/*
 * Rebuilds this node's search index whenever the node starts or comes back online, and publishes
 * the index state as OSGi services while it runs. handleEvent maps cloud node events onto
 * handleNodeOnline, which creates one RebuildJob per handler, reuses it, and schedules it under a
 * static lock. The job reports back through setState and publishCurrentIStatus, which keep one
 * shared INodeState registration and one shared IStatus registration for every handler instance. A
 * static block installs a progress provider so that the progress of running jobs is logged.
 */
package de.tortavex.server.search.node.online.handler;

import de.tortavex.server.search.eclass.registry.IEClassRegistry;
import de.tortavex.server.search.node.online.handler.job.RebuildJob;

import java.util.Collections;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.ProgressProvider;
import org.eclipse.gyrex.cloud.services.locking.ILockService;
import org.eclipse.gyrex.cloud.services.state.INodeState;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeOnlineHandler implements EventHandler {

	/**
	 * Non-final static logger, also passed to every PublishingProgressMontor the provider below
	 * creates.
	 */
	static Logger LOG = LoggerFactory.getLogger(NodeOnlineHandler.class);

	/**
	 * Static, so all handler instances share one node-state registration: the first setState
	 * registers it and later calls only update its properties.
	 */
	private final static AtomicReference<ServiceRegistration<INodeState>> nodeStateServiceRegistration = new AtomicReference<ServiceRegistration<INodeState>>();
	/**
	 * Shared by all handlers and replaced on every publishCurrentIStatus call.
	 */
	private final static AtomicReference<ServiceRegistration<IStatus>> indexStatusServiceRegistration = new AtomicReference<ServiceRegistration<IStatus>>();
	private IEClassRegistry eClassRegistry = null;

	/**
	 * Null until the first online handling creates it, then reused for all later events.
	 */
	private RebuildJob rebuildJob = null;

	static {// this is needed to publish running jobs
		// Installed on the platform-wide job manager, so it applies to every job scheduled through
		// it, not only RebuildJob.
		Job.getJobManager().setProgressProvider(new ProgressProvider() {

			@Override
			public IProgressMonitor createMonitor(Job job, IProgressMonitor group, int ticks) {
				// A job without a progress group gets its own logging monitor; a grouped job gets
				// a SubProgressMonitor taking its ticks from the group.
				if (group == null) {
					return createMonitor(job);
				}

				return new SubProgressMonitor(group, ticks);

			}

			@Override
			public IProgressMonitor createMonitor(Job job) {
				return new PublishingProgressMontor(LOG);
			}

			@Override
			public IProgressMonitor createProgressGroup() {
				return new PublishingProgressMontor(LOG);
			}
		});
	}

	/**
	 * Runs the startup rebuild path, which reads eClassRegistry.getId(), so the registry must be
	 * bound before activation.
	 */
	public void activate() {
		LOG.info("called activate");
		handleEvent(null);
	}

	/**
	 * A configuration change only logs and does not reschedule a rebuild.
	 */
	public void modified() {
		LOG.info("called modified");

	}

	public void deactivate() {

		rebuildJob.cancel();
	}

	public NodeOnlineHandler() {
		super();
	}

	@Override
	public void handleEvent(Event event) {

		if (event != null) {
			LOG.info("Reindexing Handler triggered with event topic {}", event.getTopic());
		} else {
			LOG.info("Reindexing Handler triggered after Startup");
		}
		// Startup and "online" start a rebuild, "offline" and "interrupted" only record a time,
		// and any other topic is ignored.
		if (event == null) {
			// activate called the first time, index
			handleNodeOnline(false);
		} else if ("org/eclipse/gyrex/cloud/node/online".equals(event.getTopic())) {
			handleNodeOnline(false);

		} else if ("org/eclipse/gyrex/cloud/node/offline".equals(event.getTopic())) {
			// No rebuild is started here; the recorded time is logged as the offline duration when
			// the next online event arrives.
			offlineSince = System.currentTimeMillis();

		} else if ("org/eclipse/gyrex/cloud/node/interrupted".equals(event.getTopic())) {
			offlineSince = System.currentTimeMillis();
		}

	}

	/**
	 * Static, so the check of the job state and the scheduling call never interleave across
	 * handler instances.
	 */
	private final static ReentrantLock JOBSCHEDULERLOCK = new ReentrantLock();
	/**
	 * Time of the last offline or interrupted event in milliseconds; -1 and 1 both mean that no
	 * time is recorded.
	 */
	private Long offlineSince = -1L;

	private void handleNodeOnline(boolean force) {
		JOBSCHEDULERLOCK.lock();
		try {
			if (force) {
				LOG.info("initial Index Build triggered for {}", eClassRegistry.getId());
			} else {
				// without a recorded offline time (-1 or 1) there is no duration to give
				LOG.info("Node was offline or connection was interrupted for {} ms. Therefore a Indexrebuild will be scheduled for {}", offlineSince > 1L ? System.currentTimeMillis() - offlineSince : 0, eClassRegistry.getId());
				offlineSince = -1L;
			}
				
			
			// This leaves the value at 1, which is not greater than 1, so a second online event
			// with no offline event in between logs 0 ms.
			offlineSince = 1L;
			if (rebuildJob == null) {
				LOG.info("creating Rescheduling Job");
				// The registry reference is captured once here, so rebinding the registry later
				// does not reach a job that already exists.
				rebuildJob = new RebuildJob(this, "Index after Reconnect Job for " + eClassRegistry.getId(), eClassRegistry);
				rebuildJob.setSystem(true);
			}

			// A forced request only sets the flag without scheduling, and run reads it at its next
			// start; a running job is left untouched because its run clears the flag when it
			// finishes.
			if(force && (rebuildJob.getState() != Job.RUNNING)){
				LOG.info("Setting rescheduling job to force");
				rebuildJob.setForce(force);				
			}else if(rebuildJob.getState() != Job.RUNNING && rebuildJob.getState() != Job.WAITING){
				LOG.info("calling schedule");
				rebuildJob.schedule();			
			}
			 

		} finally {
			JOBSCHEDULERLOCK.unlock();
		}
	}

	/**
	 * Publishes the node state as service properties, for example task null gives current.task
	 * "nothing"; the bundle is only used for the first registration.
	 */
	public void setState(String id, String state, String task, Bundle bundle) {
		LOG.info("Setting node index state to: {}", state);
		Hashtable<String, String> serviceConfig = new Hashtable<String, String>();
		serviceConfig.put(Constants.SERVICE_PID, id);
		serviceConfig.put("index.state", state);
		serviceConfig.put("current.task", task == null ? "nothing" : task);
		// the registration is shared by all handlers, so checking and setting it is one step
		synchronized (nodeStateServiceRegistration) {
		if (nodeStateServiceRegistration.get() == null) {
			nodeStateServiceRegistration.set(bundle.getBundleContext().registerService(INodeState.class, INodeState.INSTANCE, serviceConfig));
		} else {
			nodeStateServiceRegistration.get().setProperties(serviceConfig);
		}
		}
	}

	/**
	 * Any non-null children array, even an empty one, gives a MultiStatus; because the status
	 * object is itself the service, each call unregisters and registers again instead of updating
	 * properties.
	 */
	public IStatus publishCurrentIStatus(int severity, String message, Throwable t, IStatus[] children, Bundle bundle) {
		IStatus currentStatus = null;
		if (children != null) {
			currentStatus = new MultiStatus(bundle.getSymbolicName(), severity, children, message, t);
		} else {
			currentStatus = new Status(severity, bundle.getSymbolicName(), message, t);
		}
		synchronized (indexStatusServiceRegistration) {
		if (indexStatusServiceRegistration.get() == null) {
			indexStatusServiceRegistration.set(bundle.getBundleContext().registerService(IStatus.class, currentStatus, new Hashtable(Collections.singletonMap(Constants.SERVICE_PID, "search.service.info.status"))));
		} else {
			indexStatusServiceRegistration.get().unregister();
			indexStatusServiceRegistration.set(bundle.getBundleContext().registerService(IStatus.class, currentStatus, new Hashtable(Collections.singletonMap(Constants.SERVICE_PID, "search.service.info.status"))));
		}
		}
		return currentStatus;
	}

	/**
	 * Writes every progress callback to the log; isCanceled reports only what setCanceled stored.
	 */
	static class PublishingProgressMontor implements IProgressMonitor {

		private Logger log;
		private String name;
		private boolean canceled;
		private String subTaskName;
		/**
		 * Remains -1 until beginTask, so done or worked before it logs the current time plus 1 as
		 * the elapsed time.
		 */
		long start = -1;

		PublishingProgressMontor(Logger log) {
			this.log = log;

		}

		@Override
		public void beginTask(String name, int totalWork) {
			this.name = name;
			start = System.currentTimeMillis();
			log.info("begining Task {}, work expected {}", name, totalWork);

		}

		@Override
		public void done() {
			log.info("finished {} in {}ms", name, System.currentTimeMillis() - start);

		}

		@Override
		public void internalWorked(double work) {
			// Labels the work with the task name and falls back to the subtask name when the task
			// name is null or empty.
			log.info("worked {} on {} in {}ms total", work, name != null && !name.isEmpty() ? name : subTaskName, System.currentTimeMillis() - start);
		}

		@Override
		public boolean isCanceled() {

			return this.canceled;
		}

		@Override
		public void setCanceled(boolean canceled) {
			this.canceled = canceled;

		}

		@Override
		public void setTaskName(String name) {
			this.name = name;

		}

		@Override
		public void subTask(String name) {
			this.subTaskName = name;

		}

		@Override
		public void worked(int work) {
			log.info("worked {} on {} in {}ms total", work, name != null && !name.isEmpty() ? name : subTaskName, System.currentTimeMillis() - start);

		}

	}

	public void setIEClassRegistry(IEClassRegistry ieClassRegistry) {
		this.eClassRegistry = ieClassRegistry;
	}

	public void unsetIEClassRegistry(IEClassRegistry ieClassRegistry) {
		this.eClassRegistry = ieClassRegistry;
	}

	/**
	 * Static so that RebuildJob can read it through getIlockService without holding a handler.
	 */
	static ILockService ilockService;

	public static ILockService getIlockService() {
		return ilockService;
	}

	public void setILockService(ILockService ilockService) {
		NodeOnlineHandler.ilockService = ilockService;
	}

	public void unsetILockService(ILockService ilockService) {
		// After unbinding, getIlockService returns null.
		NodeOnlineHandler.ilockService = null;
	}

}
