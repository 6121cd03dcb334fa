/*
 * Integration tests that drive the JobService component inside a running OSGi framework and then
 * read back what it wrote into the root runtime context's schedule manager. Each test either calls
 * createScheduleEntry directly with an options map, or registers a JobProvider service whose
 * properties carry the same keys. It then looks up the schedule by id and checks its time zone,
 * entries, cron text and job parameters. The JobService is obtained once per test instance and
 * released in the @After method, so the component stays active for the whole of each test.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.jobs.provider.JobProvider;
import org.eclipse.gyrex.jobs.schedules.ISchedule;
import org.eclipse.gyrex.jobs.schedules.IScheduleEntry;
import org.eclipse.gyrex.jobs.schedules.manager.IScheduleManager;
import org.junit.After;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import de.tortavex.server.gyrex.jobs.JobService;

/**
 * The JobService puts cron entries into the root context's schedule manager, from options and
 * from JobProvider services.
 */
public class JobServiceTest {

	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own use of the
	 * service and gives it back in release.
	 */
	private final ServiceReference<JobService> reference = context.getServiceReference(JobService.class);
	/** held for the whole test, so the component stays active */
	private final JobService jobService = context.getService(reference);

	@After
	public void release() {
		// Balances the getService call in the field initializer; without it the service's use
		// count would grow with every test.
		context.ungetService(reference);
	}

	private ISchedule schedule(final String id) {
		// The registry is looked up on each call rather than kept, and the path "/" selects the
		// root context whose schedule manager JobService writes to.
		final IRuntimeContextRegistry registry = context.getService(context.getServiceReference(IRuntimeContextRegistry.class));
		return registry.get(new Path("/")).get(IScheduleManager.class).getSchedule(id);
	}

	@Test
	public void createsEntryFromOptions() {
		final Map<String, Object> options = new HashMap<>();
		options.put(JobService.SCHEDULE_ID, "test.options");
		options.put(JobService.ENTRY_ID, "entry");
		options.put(JobService.TIME_ZONE, "Asia/Tokyo");
		options.put(JobService.CRON_TEXT, "0 0 1 ? * MON *");
		// This key is not one of JobService's constants, and the assertion below expects it as the
		// entry's only job parameter. So the schedule, entry, time zone and cron keys must not be
		// copied into the parameters.
		options.put("key", "value");
		jobService.createScheduleEntry(options, "test.job");

		final ISchedule schedule = schedule("test.options");
		assertTrue(schedule.isEnabled());
		assertEquals(TimeZone.getTimeZone("Asia/Tokyo"), schedule.getTimeZone());
		assertEquals(1, schedule.getEntries().size());
		final IScheduleEntry entry = schedule.getEntries().get(0);
		assertTrue(entry.isEnabled());
		assertEquals("entry", entry.getId());
		assertEquals("test.job", entry.getJobTypeId());
		assertEquals("0 0 1 ? * MON *", entry.getCronExpression());
		assertEquals(Collections.singletonMap("key", "value"), entry.getJobParameter());

		// the same ids again: the schedule is updated and its entry reused
		options.put(JobService.CRON_TEXT, "0 0 2 ? * TUE *");
		// A second call with identical schedule and entry ids; afterwards there must still be
		// exactly one entry, now carrying the new cron text.
		jobService.createScheduleEntry(options, "test.job");
		assertEquals(1, schedule("test.options").getEntries().size());
		assertEquals("0 0 2 ? * TUE *", schedule("test.options").getEntries().get(0).getCronExpression());
	}

	@Test
	public void jobProviderServiceGetsItsEntry() {
		final Hashtable<String, Object> properties = new Hashtable<>();
		properties.put(JobService.SCHEDULE_ID, "test.provider");
		properties.put(JobService.JOB_TYPE_ID, "provider.job");
		properties.put(JobService.CRON_TEXT, "0 30 2 * * ?");
		// The anonymous JobProvider overrides nothing; only the service properties matter. The
		// entry is read right after registerService returns, so the test relies on the
		// registration being handled before then.
		final ServiceRegistration<JobProvider> registration = context.registerService(JobProvider.class, new JobProvider() {
		}, properties);
		try {
			final IScheduleEntry entry = schedule("test.provider").getEntries().get(0);
			assertEquals("provider.job", entry.getJobTypeId());
			assertEquals("0 30 2 * * ?", entry.getCronExpression());
			assertTrue(entry.isEnabled());
		} finally {
			// Unregistering in finally keeps the provider from staying registered when an
			// assertion fails.
			registration.unregister();
		}
	}

	@Test
	public void nullOptionsAreRefused() {
		// The message is compared with the constant, so this test fails if JobService throws with
		// any other text.
		assertEquals(JobService.ERR_NO_DEFAULT_CONFIG,
				assertThrows(IllegalArgumentException.class, () -> jobService.createScheduleEntry(null, "test.job")).getMessage());
	}
}
