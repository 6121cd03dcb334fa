/*
 * Stand-in for Eclipse Gyrex's schedules: a schedule with its entries, used both as the stored
 * schedule and, copied, as a working copy.
 */
package org.eclipse.gyrex.jobs.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.eclipse.gyrex.jobs.schedules.IScheduleEntry;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleEntryWorkingCopy;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleWorkingCopy;

/**
 * Keeps a schedule and its entries in memory, in insertion order. The copy constructor makes a
 * working copy with new Entry objects, but each new entry shares the job parameter map of the
 * entry it was copied from, and createEntry replaces any entry with the same id.
 */
public class ScheduleImpl implements IScheduleWorkingCopy {

	static class Entry implements IScheduleEntryWorkingCopy {
		private final String id;
		private String jobTypeId;
		private String cronExpression;
		private Map<String, String> jobParameter;
		private boolean enabled;

		Entry(final String id) {
			this.id = id;
		}

		Entry(final Entry other) {
			this(other.id);
			jobTypeId = other.jobTypeId;
			cronExpression = other.cronExpression;
			jobParameter = other.jobParameter;
			enabled = other.enabled;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getJobTypeId() {
			return jobTypeId;
		}

		@Override
		public void setJobTypeId(final String jobTypeId) {
			this.jobTypeId = jobTypeId;
		}

		@Override
		public String getCronExpression() {
			return cronExpression;
		}

		@Override
		public void setCronExpression(final String cronExpression) {
			this.cronExpression = cronExpression;
		}

		@Override
		public Map<String, String> getJobParameter() {
			return jobParameter;
		}

		@Override
		public void setJobParameter(final Map<String, String> jobParameter) {
			this.jobParameter = jobParameter;
		}

		@Override
		public boolean isEnabled() {
			return enabled;
		}

		@Override
		public void setEnabled(final boolean enabled) {
			this.enabled = enabled;
		}
	}

	private final String id;
	private boolean enabled;
	private TimeZone timeZone;
	private final Map<String, Entry> entries = new LinkedHashMap<>();

	ScheduleImpl(final String id) {
		this.id = id;
	}

	/**
	 * Copies the schedule and its entries.
	 */
	ScheduleImpl(final ScheduleImpl other) {
		this(other.id);
		enabled = other.enabled;
		timeZone = other.timeZone;
		for (final Entry entry : other.entries.values()) {
			entries.put(entry.id, new Entry(entry));
		}
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public TimeZone getTimeZone() {
		return timeZone;
	}

	@Override
	public void setTimeZone(final TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	@Override
	public List<IScheduleEntry> getEntries() {
		return new ArrayList<>(entries.values());
	}

	@Override
	public IScheduleEntryWorkingCopy getEntry(final String entryId) {
		return entries.get(entryId);
	}

	@Override
	public IScheduleEntryWorkingCopy createEntry(final String entryId) {
		final Entry entry = new Entry(entryId);
		entries.put(entryId, entry);
		return entry;
	}
}
