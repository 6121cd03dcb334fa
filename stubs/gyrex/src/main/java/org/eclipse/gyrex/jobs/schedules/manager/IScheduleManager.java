/*
 * Stand-in for Eclipse Gyrex's schedule manager (org.eclipse.gyrex.jobs.schedules.manager), written
 * from how this program calls it. A context answers its own manager: IRuntimeContext.get(IScheduleManager.class).
 * Changes made to a working copy are stored by updateSchedule only.
 */
package org.eclipse.gyrex.jobs.schedules.manager;

import org.eclipse.gyrex.jobs.schedules.ISchedule;

public interface IScheduleManager {

	/**
	 * @return the stored schedule, or null when there is none with that id
	 */
	ISchedule getSchedule(String id);

	/**
	 * Stores a new empty schedule.
	 * 
	 * @return a working copy of it
	 */
	IScheduleWorkingCopy createSchedule(String id);

	/**
	 * @return a working copy of the stored schedule, or null when there is none with that id
	 */
	IScheduleWorkingCopy createWorkingCopy(String id);

	/**
	 * Stores the state of the working copy as its schedule.
	 */
	void updateSchedule(IScheduleWorkingCopy schedule);
}
