package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.common.startup.SetupHelper;
import de.tortavex.server.example.ExampleApplicationProvider;
import de.tortavex.server.junit.classrule.ApplicationResource;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.Description;
import org.osgi.framework.FrameworkUtil;

/**
 * ApplicationResource as a class rule has the application serving before the first test.
 */
public class ApplicationResourceTest {

	@ClassRule
	public static final ApplicationResource APPLICATION = new ApplicationResource(
			new ApplicationDefinition("it.rule", ExampleApplicationProvider.ID, "/", "http:///itrule", null));

	@Test
	public void applicationServesDuringTheTests() throws Exception {
		assertEquals(200, ApplicationMountTest.status("/itrule/ping"));
	}

	@Test
	public void applicationThatNeverAnswersStopsItsPinger() throws Exception {
		// the ping goes to port 80, where nothing answers
		final ApplicationResource resource = new ApplicationResource(
				new ApplicationDefinition("it.rule.down", ExampleApplicationProvider.ID, "/", "http://localhost/itruledown", null));
		try {
			// Applying the rule performs the mount and its availability check, which must throw
			// IllegalStateException here. fail is reached only if it does not.
			resource.apply(null, Description.createTestDescription(getClass(), "down"));
			fail("mounted");
		} catch (final IllegalStateException e) {
			// Gives the check thread time to end before all live threads are searched for its
			// name.
			Thread.sleep(500);
			assertFalse("pinging on", Thread.getAllStackTraces().keySet().stream()
					.anyMatch(thread -> thread.getName().equals("Availablity Check for it.rule.down")));
		} finally {
			// Unmounts even after the rule failed, so this definition does not remain mounted.
			SetupHelper.unmountApplications(FrameworkUtil.getBundle(getClass()).getBundleContext(), "it.rule.down");
		}
	}
}
