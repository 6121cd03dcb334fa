/*
 * Stand-in for Eclipse Gyrex's schedule (org.eclipse.gyrex.jobs.schedules): the stored state of a
 * schedule, as read back through IScheduleManager.getSchedule.
 */
package org.eclipse.gyrex.jobs.schedules;

import java.util.List;
import java.util.TimeZone;

public interface ISchedule {

	String getId();

	boolean isEnabled();

	TimeZone getTimeZone();

	List<IScheduleEntry> getEntries();
}
