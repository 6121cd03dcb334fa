/*
 * An empty options map must produce a config built entirely from JobService defaults, with the
 * fallback as job type. A job type given as an empty string must instead produce no config at all.
 */
package de.tortavex.server.gyrex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.Test;
import org.quartz.CronExpression;

/**
 * Rules of JobServiceOptions: how options become a JobServiceConfig.
 */
public class JobServiceOptionsTest {

	@Test
	public void missingOptionsGetTheDefaults() {
		// With an empty map every value is a default: the entry ID is the empty string, the time
		// zone is the JVM default, and the parameters are an empty map.
		final JobServiceConfig config = JobServiceOptions.createJobServiceConfig(new HashMap<>(), "fallback.job");
		assertEquals("fallback.job", config.getJobTypeId());
		assertEquals(JobService.DEFAULT_CONTEXT_PATH, config.getContextPath());
		assertEquals(JobService.DEFAULT_SCHEDULE_ID, config.getScheduleId());
		assertEquals("", config.getEntryId());
		assertEquals(JobService.DEFAULT_CRON_TEXT, config.getCronText());
		// the schedule's cron syntax: seconds, minutes, hours, day of month, month, day of week, year
		assertTrue(CronExpression.isValidExpression(config.getCronText()));
		assertEquals(TimeZone.getDefault(), config.getTimeZone());
		assertEquals(Collections.emptyMap(), config.getParameter());
	}

	@Test
	public void emptyJobTypeIsNotReplacedByTheFallback() {
		// An explicit empty job type counts as given, so the fallback is not applied and the
		// result is null.
		assertNull(JobServiceOptions.createJobServiceConfig(Collections.singletonMap(JobService.JOB_TYPE_ID, ""), "fallback.job"));
	}
}
