package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;

import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.example.ExampleApplicationProvider;
import de.tortavex.server.junit.classrule.ApplicationResource;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Job 7: ApplicationResource as a class rule has the application serving before the first test.
 */
public class ApplicationResourceTest {

	@ClassRule
	public static final ApplicationResource APPLICATION = new ApplicationResource(
			new ApplicationDefinition("it.rule", ExampleApplicationProvider.ID, "/", "http:///itrule", null));

	@Test
	public void applicationServesDuringTheTests() throws Exception {
		assertEquals(200, ApplicationMountTest.status("/itrule/ping"));
	}
}
