/*
 * Stand-in for Eclipse Gyrex's schedule manager (OSGI-INF/org.eclipse.gyrex.jobs.schedules.xml): a
 * context object provider that keeps one in-memory schedule manager per context path. Schedules are
 * only stored, not run.
 */
package org.eclipse.gyrex.jobs.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.provider.RuntimeContextObjectProvider;
import org.eclipse.gyrex.jobs.schedules.ISchedule;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleManager;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleWorkingCopy;

/**
 * Answers only IScheduleManager (null for other types), with one in-memory manager per context
 * path. Storing and reading both copy the schedule, so a caller's changes are kept only after
 * updateSchedule.
 */
public class ScheduleManagerProvider extends RuntimeContextObjectProvider {

	static class ScheduleManager implements IScheduleManager {
		private final Map<String, ScheduleImpl> schedules = new ConcurrentHashMap<>();

		@Override
		public ISchedule getSchedule(final String id) {
			return createWorkingCopy(id);
		}

		@Override
		public IScheduleWorkingCopy createSchedule(final String id) {
			final ScheduleImpl schedule = new ScheduleImpl(id);
			updateSchedule(schedule);
			return schedule;
		}

		@Override
		public IScheduleWorkingCopy createWorkingCopy(final String id) {
			final ScheduleImpl schedule = schedules.get(id);
			return schedule == null ? null : new ScheduleImpl(schedule);
		}

		@Override
		public void updateSchedule(final IScheduleWorkingCopy schedule) {
			schedules.put(schedule.getId(), new ScheduleImpl((ScheduleImpl) schedule));
		}
	}

	private final Map<String, ScheduleManager> managers = new ConcurrentHashMap<>();

	@Override
	public Object getObject(final Class<?> type, final IRuntimeContext context) {
		if (type != IScheduleManager.class) {
			return null;
		}
		return managers.computeIfAbsent(context.getContextPath().toString(), path -> new ScheduleManager());
	}
}
