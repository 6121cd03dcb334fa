/*
 * Holds the settings for one schedule entry: context path, schedule id, entry id, job type id,
 * cron expression, time zone and string job parameters. It is a plain mutable bean with no checks
 * of its own. JobServiceOptions fills it with defaults already applied, and
 * JobServiceImpl.createScheduleEntry reads it.
 */
package de.tortavex.server.gyrex.jobs;

import java.util.Map;
import java.util.TimeZone;

public class JobServiceConfig {

	private String entryId;
	private String scheduleId;
	private String contextPath;
	private String jobTypeId;
	private String cronText;
	private TimeZone timeZone;
	private Map<String, String> parameter;

	public String getEntryId() {
		return entryId;
	}

	public void setEntryId(final String entryId) {
		this.entryId = entryId;
	}

	public String getScheduleId() {
		return scheduleId;
	}

	public void setScheduleId(final String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(final String contextPath) {
		this.contextPath = contextPath;
	}

	public String getJobTypeId() {
		return jobTypeId;
	}

	public void setJobTypeId(final String jobTypeId) {
		this.jobTypeId = jobTypeId;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(final TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * The map is stored as given, not copied. JobServiceOptions builds it from every property left
	 * over after the known keys are removed.
	 */
	public void setParameter(final Map<String, String> parameter) {
		this.parameter = parameter;
	}

	public Map<String, String> getParameter() {
		return parameter;
	}

	public String getCronText() {
		return cronText;
	}

	public void setCronText(final String cronText) {
		this.cronText = cronText;
	}
}
