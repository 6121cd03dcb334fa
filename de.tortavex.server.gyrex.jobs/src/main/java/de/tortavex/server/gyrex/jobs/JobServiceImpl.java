/*
 * Creates or updates cron-triggered Gyrex schedule entries, both for direct callers and for each
 * JobProvider service that appears in OSGi. activate opens a ServiceTracker whose customizer turns
 * a provider's service properties into a JobServiceConfig through JobServiceOptions, then passes
 * it to createScheduleEntry; the Map overload takes the same route. createScheduleEntry resolves
 * the runtime context, gets its IScheduleManager, loads or creates the schedule and disables it,
 * writes the entry, then enables the entry and the schedule. The context registry must be bound
 * before activate, because opening the tracker can create entries at once.
 */
package de.tortavex.server.gyrex.jobs;

import java.util.Map;

import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.jobs.provider.JobProvider;
import org.eclipse.gyrex.jobs.schedules.IScheduleEntry;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleEntryWorkingCopy;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleManager;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleWorkingCopy;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JobServiceImpl implements JobService {

	/**
	 * Creates a schedule entry for every JobProvider that is registered with a sufficient configuration.
	 */
	class JobProviderTrackerCustomizer implements ServiceTrackerCustomizer<JobProvider, JobProvider> {

		@Override
		public JobProvider addingService(final ServiceReference<JobProvider> reference) {

			// The config is null when the provider's properties hold no non-empty job type id.
			// Such a provider is still tracked but gets no entry.
			JobServiceConfig config = JobServiceOptions.createJobServiceConfig(reference);
			if (config != null)
			{
				createScheduleEntry(config);
			}

			// getService raises the bundle's use count for the provider; removedService balances
			// it with ungetService.
			return FrameworkUtil.getBundle(this.getClass()).getBundleContext().getService(reference);
		}

		@Override
		public void modifiedService(final ServiceReference<JobProvider> reference, final JobProvider service) {

		}

		/**
		 * Releases the provider; entries created for it stay in place after it goes away.
		 */
		@Override
		public void removedService(final ServiceReference<JobProvider> reference, final JobProvider service) {
			FrameworkUtil.getBundle(this.getClass()).getBundleContext().ungetService(reference);
		}

	}

	private final static Logger LOG = LoggerFactory.getLogger(JobServiceImpl.class.getName());

	/**
	 * Null until bound and again after release; createScheduleEntry uses it without a check.
	 */
	private IRuntimeContextRegistry runtimeContextRegistry;

	private JobProviderTrackerCustomizer jobProviderTrackerCustomizer;

	private ServiceTracker<JobProvider, JobProvider> jobProviderTracker;

	public void bindRuntimeContextRegistry(final IRuntimeContextRegistry runtimeContextRegistry) {
		this.runtimeContextRegistry = runtimeContextRegistry;
	}

	public void releaseRuntimeContextRegistry(final IRuntimeContextRegistry runtimeContextRegistry) {
		this.runtimeContextRegistry = null;
	}

	public IRuntimeContextRegistry getRuntimeContextRegistry() {
		return runtimeContextRegistry;
	}

	public void activate(final Map<String, Object> options) {
		this.startJobTrackerIfPossible();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void startJobTrackerIfPossible() {
		this.jobProviderTrackerCustomizer = new JobProviderTrackerCustomizer();

		BundleContext ctx = FrameworkUtil.getBundle(this.getClass()).getBundleContext();
		this.jobProviderTracker = new ServiceTracker(ctx, JobProvider.class, this.jobProviderTrackerCustomizer);
		// open() calls addingService right away for providers already registered, so entries can
		// be created here.
		this.jobProviderTracker.open();
	}

	public void deactivate(final Map<String, Object> options) {
		// Closing calls removedService for each tracked provider, which releases the services; the
		// stored entries are left in place.
		this.jobProviderTracker.close();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createScheduleEntry(final JobServiceConfig config) {
		// The context path defaults to "/". For an unknown context the method logs an error and
		// returns without changing anything.
		IRuntimeContext ctx = getRuntimeContextRegistry().get(new Path(config.getContextPath()));
		if (ctx == null)
		{
			LOG.error(String.format("Context '%s' not defined", config.getContextPath()));
			return;
		}

		IScheduleManager manager = ctx.get(IScheduleManager.class);

		IScheduleWorkingCopy schedule = null;
		// The configured time zone is applied only to a newly created schedule; an existing
		// schedule keeps its own zone. An existing schedule is disabled and stored before its
		// entries change.
		if (manager.getSchedule(config.getScheduleId()) == null)
		{
			schedule = manager.createSchedule(config.getScheduleId());
			schedule.setEnabled(false);
			schedule.setTimeZone(config.getTimeZone());
			LOG.info(String.format("Created schedule %s!", schedule.getId()));
		} else
		{
			schedule = manager.createWorkingCopy(config.getScheduleId());
			schedule.setEnabled(false);
			manager.updateSchedule(schedule);
		}

		IScheduleEntryWorkingCopy entry = null;
		// Entries are matched by id. With no entry id configured the id is "", so two providers
		// without one both land on entry "" of "de.tortavex.cron", and the second overwrites the
		// first's job type and cron.
		for (IScheduleEntry se : schedule.getEntries())
		{
			if (se.getId().equals(config.getEntryId()))
			{
				entry = schedule.getEntry(config.getEntryId());
				entry.setEnabled(false);
				manager.updateSchedule(schedule);
			}
		}
		if (entry == null)
		{
			entry = schedule.createEntry(config.getEntryId());
			LOG.info(String.format("Created entry %s!", entry.getId()));
		}
		entry.setJobTypeId(config.getJobTypeId());
		entry.setCronExpression(config.getCronText());
		entry.setJobParameter(config.getParameter());

		// Stored once with the new settings while entry and schedule are still disabled; the
		// update below then stores them enabled.
		manager.updateSchedule(schedule);

		entry.setEnabled(true);
		schedule.setEnabled(true);
		manager.updateSchedule(schedule);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void createScheduleEntry(final Map<String, Object> options, final String jobTypeId) {
		// An empty map passes this check and falls back to defaults, with jobTypeId as the job type id.
		if (options == null || jobTypeId == null)
		{
			// An empty map passes; only a null map or a null job type id is rejected.
			throw new IllegalArgumentException(ERR_NO_DEFAULT_CONFIG);
		}

		// JobServiceOptions copies the map, applies defaults and turns every remaining key into a
		// string job parameter.
		JobServiceConfig jsc = JobServiceOptions.createJobServiceConfig(options, jobTypeId);
		createScheduleEntry(jsc);

	}
}
