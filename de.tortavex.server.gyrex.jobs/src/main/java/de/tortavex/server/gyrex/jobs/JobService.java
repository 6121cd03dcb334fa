package de.tortavex.server.gyrex.jobs;

import java.util.Map;

/**
 * The JobService simplifies the management of simple cron triggered jobs.
 * <p>
 * By calling {@link #createScheduleEntry(JobServiceConfig)} the implementation automatically creates a schedule (if required) and
 * a single schedule entry, based on the given {@code config}.
 * </p>
 * <p>
 * Alternatively the configuration may be given as a map through {@link #createScheduleEntry(Map, String)}.
 * <code>
 * Map<String, Object> options = new HashMap<>();
 * options.put(JobService.SCHEDULE_ID, "my.schedule");
 * options.put(JobService.ENTRY_ID, "my.id");
 * options.put(JobService.CONTEXT_PATH, "/");
 * options.put(JobService.TIME_ZONE, TimeZone.getDefault().getID());
 * options.put(JobService.JOB_TYPE_ID, "de.my.job.type.id");
 * options.put(JobService.CRON_TEXT, "0 0 1 ? * MON *");			// optional
 * options.put("key", "value");			// any other entry becomes a job parameter
 * <br />
 * jobService.createScheduleEntry(options, "de.my.job.type.id");
 * </code>
 * </p>
 *
 */
public interface JobService {

	/**
	 * Creates a single ScheduleEntry, based on the given configuration.
	 *
	 * @param config
	 *            holding all information required to create the {@link org.eclipse.gyrex.jobs.schedules.IScheduleEntry IScheduleEntry}.
	 */
	public void createScheduleEntry(final JobServiceConfig config);

	/**
	 * Creates a single ScheduleEntry, based on the given configuration.
	 *
	 * @param config
	 *            the configuration options
	 * @param jobTypeId
	 *            jobTypeId to use, if the {@code config} does not hold an entry for #{@link JobService#JOB_TYPE_ID}
	 */
	public void createScheduleEntry(final Map<String, Object> config, String jobTypeId);

	/**
	 * Name of the property holding the target schedule id used to look up the schedule from the IScheduleManager of the given context
	 */
	public static final String SCHEDULE_ID = "schedule.id";

	/**
	 * Schedule id used when the options give no schedule id or an empty one.
	 */
	public static final String DEFAULT_SCHEDULE_ID = "de.tortavex.cron";

	/**
	 * Name of the property holding the target scheduleEntry id used to update an existing or create a new entry
	 */
	public static final String ENTRY_ID = "entry.id";

	/**
	 * Name of the property holding the runtime context path used to determine the target schedule
	 */
	public static final String CONTEXT_PATH = "context.path";

	/**
	 * Context path used when none is given. It is turned into a Path to look up the runtime
	 * context in the registry.
	 */
	public static final String DEFAULT_CONTEXT_PATH = "/";

	/**
	 * Name of the property holding the time zone to use for scheduling
	 */
	public static final String TIME_ZONE = "time.zone";

	/**
	 * Name of the property holding the target job type id.
	 */
	public static final String JOB_TYPE_ID = "job.type.id";

	/**
	 * Name of the property holding the cron expression to use as trigger for the job.
	 */
	public static final String CRON_TEXT = "cron.text";

	/**
	 * Cron expression used when the options give none or an empty one: Mondays at 23:00.
	 */
	public static final String DEFAULT_CRON_TEXT = "0 0 23 ? * MON *";

	/**
	 * Message of the IllegalArgumentException thrown by createScheduleEntry(Map, String) when the
	 * options or the fallback job type id are null.
	 */
	public static final String ERR_NO_DEFAULT_CONFIG = "The JobService cannot be used without a proper configuration.\n"
			+ "Please provide detailed configuration options via component.xml.\n"
			+ "As an alternative approach you may call the JobService from within your JobProvider implementation,\n"
			+ "which usually provides enough context for a default configuration.";

}
