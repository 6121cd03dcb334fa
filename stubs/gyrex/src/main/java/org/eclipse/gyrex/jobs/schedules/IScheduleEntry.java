/*
 * Stand-in for Eclipse Gyrex's schedule entry (org.eclipse.gyrex.jobs.schedules): a job type run on
 * a cron trigger with parameters.
 */
package org.eclipse.gyrex.jobs.schedules;

import java.util.Map;

public interface IScheduleEntry {

	String getId();

	String getJobTypeId();

	String getCronExpression();

	Map<String, String> getJobParameter();

	boolean isEnabled();
}
