/*
 * Points the service at a temporary config directory whose only properties file lacks
 * dim.pref.store. It then checks that a config-file value can still be read while each persistent
 * preference call fails with the same assertion message.
 */
package de.tortavex.server.preference.service.mongo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipselabs.mongoemf.ConverterService;
import org.junit.Test;

/**
 * Without dim.pref.store in the config files, the preference calls fail with the service's message.
 */
public class MongoPreferencesSerivceImplTest {

	@Test
	public void preferenceCallsFailWithoutPreferenceStore() throws Exception {
		final File etc = Files.createTempDirectory("etc").toFile();
		etc.deleteOnExit();
		final File file = new File(etc, "server.properties");
		// Files registered with deleteOnExit are removed in reverse order, so the file goes first
		// and leaves the directory empty enough to delete.
		file.deleteOnExit();
		Files.writeString(file.toPath(), "some.key=value\n");
		// The directory is given as a file URI before the service is built and activated.
		System.setProperty(MongoPreferencesSerivceImpl.DIM_ETC, etc.toURI().toString());
		final MongoPreferencesSerivceImpl service = new MongoPreferencesSerivceImpl();
		service.bindConverterService(new ConverterService());
		service.activate(null);
		assertEquals("value", service.readDimConfigFilePreference("some.key"));
		final String message = "assertion failed: No Preference Store is configured in the dim server properties file. Please make sure the property dim.pref.store is set!";
		for (final Runnable call : new Runnable[] { () -> service.setPersistentPreference("a.b", "c"), () -> service.readPersistentPreferenc("a.b"),
				() -> service.removePersistentPreference("a.b") }) {
			try {
				call.run();
				// AssertionError is not an AssertionFailedException, so it escapes the catch and
				// fails the test when a call does not throw.
				throw new AssertionError("no failure");
			}
			catch (final AssertionFailedException e) {
				assertEquals(message, e.getMessage());
			}
		}
	}
}
