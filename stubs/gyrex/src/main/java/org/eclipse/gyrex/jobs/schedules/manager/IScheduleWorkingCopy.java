/*
 * Stand-in for Eclipse Gyrex's schedule working copy (org.eclipse.gyrex.jobs.schedules.manager),
 * written from how this program calls it.
 */
package org.eclipse.gyrex.jobs.schedules.manager;

import java.util.TimeZone;

import org.eclipse.gyrex.jobs.schedules.ISchedule;

public interface IScheduleWorkingCopy extends ISchedule {

	void setEnabled(boolean enabled);

	void setTimeZone(TimeZone timeZone);

	/**
	 * @return the entry of this working copy with the given id, or null
	 */
	IScheduleEntryWorkingCopy getEntry(String id);

	/**
	 * Adds a new entry to this working copy.
	 */
	IScheduleEntryWorkingCopy createEntry(String id);
}
