/*
 * Stand-in for Eclipse Gyrex's schedule entry working copy (org.eclipse.gyrex.jobs.schedules.manager),
 * written from how this program calls it.
 */
package org.eclipse.gyrex.jobs.schedules.manager;

import java.util.Map;

import org.eclipse.gyrex.jobs.schedules.IScheduleEntry;

public interface IScheduleEntryWorkingCopy extends IScheduleEntry {

	void setJobTypeId(String jobTypeId);

	void setCronExpression(String cronExpression);

	void setJobParameter(Map<String, String> jobParameter);

	void setEnabled(boolean enabled);
}
