package de.tortavex.server.gyrex.jobs;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.eclipse.gyrex.jobs.provider.JobProvider;
import org.osgi.framework.ServiceReference;

/**
 * Turns option maps and service properties into a JobServiceConfig.
 */
public class JobServiceOptions {

	/**
	 * Uses {@code jobTypeId} as job type id, if the properties do not define one.
	 */
	public static JobServiceConfig createJobServiceConfig(final Map<String, Object> props, final String jobTypeId) {

		Map<String, Object> properties = props;

		// The caller's map is copied, not changed. A key that is present but empty is not replaced
		// by jobTypeId, so the result is null.
		if (properties.containsKey(JobService.JOB_TYPE_ID) == false) {
			properties = new HashMap<>(props);
			properties.put(JobService.JOB_TYPE_ID, jobTypeId);
		}

		return createJobServiceConfig(properties);
	}

	/**
	 * Will use the properties as parameters by default
	 *
	 * @param props
	 * @return the configuration, or {@code null} if no job type id is given
	 */
	public static JobServiceConfig createJobServiceConfig(final Map<String, Object> props) {

		// Works on a copy, so removing the known keys leaves the caller's map intact. Whatever
		// remains becomes job parameters.
		Map<String, Object> properties = new HashMap<>(props);

		// A non-String value under a known key throws ClassCastException.
		String contextPath = parse((String) properties.remove(JobService.CONTEXT_PATH), JobService.DEFAULT_CONTEXT_PATH);
		String schedId = parse((String) properties.remove(JobService.SCHEDULE_ID), JobService.DEFAULT_SCHEDULE_ID);
		String entryId = parse((String) properties.remove(JobService.ENTRY_ID), "");
		String jobTypeId = (String) properties.remove(JobService.JOB_TYPE_ID);
		if (jobTypeId == null || jobTypeId.length() == 0)
		{
			return null;
		}
		String cronText = parse((String) properties.remove(JobService.CRON_TEXT), JobService.DEFAULT_CRON_TEXT);

		TimeZone timeZone = TimeZone.getDefault();
		String tz = (String) properties.remove(JobService.TIME_ZONE);
		if (tz != null && tz.length() > 0)
		{
			TimeZone zone = TimeZone.getTimeZone(tz);
			// TimeZone.getTimeZone returns GMT for an unknown id, not null. So "Europe/Nowhere"
			// keeps the default zone.
			if (zone != null && (!"GMT".equals(zone.getID()) || tz.startsWith("GMT")))
			{
				timeZone = zone;
			}
		}

		JobServiceConfig config = new JobServiceConfig();
		config.setContextPath(contextPath);
		config.setEntryId(entryId);
		config.setScheduleId(schedId);
		config.setJobTypeId(jobTypeId);
		config.setTimeZone(timeZone);
		config.setCronText(cronText);
		config.setParameter(convert(properties));

		return config;
	}

	public static JobServiceConfig createJobServiceConfig(final ServiceReference<JobProvider> ref) {

		Map<String, Object> properties = new HashMap<>();
		// Framework properties such as objectClass and service.id are copied too and become job
		// parameters.
		for (String key : ref.getPropertyKeys())
		{
			properties.put(key, ref.getProperty(key));
		}
		return createJobServiceConfig(properties);
	}

	private static Map<String, String> convert(final Map<String, Object> properties) {
		Map<String, String> result = new HashMap<>(properties.size());
		for (Map.Entry<String, Object> entry : properties.entrySet()) {
			// A null value throws NullPointerException here.
			result.put(entry.getKey(), entry.getValue().toString());
		}
		return result;
	}

	/**
	 * Null or empty gives the default; a whitespace-only value is kept as it is.
	 */
	private static String parse(final String property, final String defaultValue) {
		if (property == null || property.length() == 0)
		{
			return defaultValue;
		}
		return property;
	}
}
