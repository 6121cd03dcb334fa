/*
 * Integration tests for the PersistentPreferences service. Values written through it are checked
 * both through its read methods and directly in the MongoDB database "dim". Properties files in
 * the config folder are written, rewritten and deleted to check that later reads pick up each
 * change, mirror it into system properties, and merge the mongo.instances lists of several files.
 * The write helper forces a newer modification time so that each rewrite can be detected.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.tortavex.server.preference.service.PersistentPreferences;

import com.mongodb.MongoClient;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.bson.Document;
import org.bson.types.Decimal128;
import org.eclipselabs.emongo.MongoDatabaseProvider;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The PersistentPreferences service keeps preferences in MongoDB's stand-in (the
 * database dim.pref.store names in the config folder surefire gives as dim.server.etc) and
 * follows the config files between calls.
 */
public class PersistentPreferencesTest {

	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
	private final PersistentPreferences preferences = context.getService(context.getServiceReference(PersistentPreferences.class));
	/**
	 * A missing dim.server.etc property makes new File throw a NullPointerException while the test
	 * instance is built.
	 */
	private final File etc = new File(System.getProperty("dim.server.etc"));
	/**
	 * Integer.getInteger falls back to 27017 when mongo.port is unset or is not a number.
	 */
	private final int port = Integer.getInteger("mongo.port", 27017);

	/** Writes the file with a later timestamp than before, so the service sees the change. */
	private static void write(final File file, final String content) throws Exception {
		final long before = file.lastModified();
		Files.writeString(file.toPath(), content);
		// Two writes within the same timestamp resolution could leave lastModified unchanged.
		// Raising it to at least one second past the old value makes each write look newer. For a
		// file that did not exist, the old value is 0, so the floor is 1000 ms and the real write
		// time wins.
		file.setLastModified(Math.max(file.lastModified(), before + 1000));
	}

	@Test
	public void storesReadsAndRemovesPreferencesInMongoDB() throws Exception {
		assertEquals("local.dim", preferences.readDimConfigFilePreference("dim.pref.store"));
		preferences.setPersistentPreference("it.amount", new BigDecimal("12.50"));
		preferences.setPersistentPreference("it.name", "value");
		// The value comes back as a Decimal128 rather than the BigDecimal that was passed in, so
		// it is kept as the BSON decimal type.
		assertEquals(new Decimal128(new BigDecimal("12.50")), preferences.readPersistentPreferenc("it.amount"));
		try (MongoClient client = new MongoClient("127.0.0.1", port)) {
			// Reading the collection's first document directly shows the key stored with its dot
			// replaced by an underscore: "it.name" becomes the field "it_name".
			assertEquals("value", client.getDatabase("dim").getCollection("preferences").find().first().getString("it_name"));
		}
		preferences.removePersistentPreference("it.amount");
		assertNull(preferences.readPersistentPreferenc("it.amount"));
		assertEquals("value", preferences.readPersistentPreferenc("it.name"));
	}

	@Test
	public void editedConfigFileIsReloadedAndDeletedOneWithdrawn() throws Exception {
		final File file = new File(etc, "edited.properties");
		try {
			write(file, "it.edited=one");
			assertEquals("one", preferences.readDimConfigFilePreference("it.edited"));
			write(file, "it.edited=two");
			assertEquals("two", preferences.readDimConfigFilePreference("it.edited"));
			// The file's property is also copied into the system properties, and deleting the file
			// must remove it there as well.
			assertEquals("two", System.getProperty("it.edited"));
			file.delete();
			assertNull(preferences.readDimConfigFilePreference("it.edited"));
			assertNull(System.getProperty("it.edited"));
		} finally {
			file.delete();
		}
	}

	@Test
	public void mongoInstancesOfTwoFilesMergeAndAreWithdrawn() throws Exception {
		final File second = new File(etc, "second.properties");
		try {
			write(second, "mongo.instances=second\nsecond.baseUris=mongodb://127.0.0.1:" + port + "/\nsecond.dataBases=one,two");
			// With both files present, their instance lists are joined: "local" from
			// dim.properties first, then "second".
			assertEquals("local,second", preferences.readDimConfigFilePreference("mongo.instances"));
			// The pid joins the instance "second" with "two" from second.dataBases, so each listed
			// database gets its own MongoDatabaseProvider.
			assertEquals(1, context.getServiceReferences(MongoDatabaseProvider.class, "(service.pid=org.eclipselabs.emongo.databaseProvider.second.two)").size());
			// reloading the first file withdraws its instance and appends it again
			final File first = new File(etc, "dim.properties");
			// Rewrites dim.properties with its own content only to bump its timestamp. The merged
			// list then becomes "second,local", because the reloaded file's instance is withdrawn
			// and appended at the end.
			write(first, new String(Files.readAllBytes(first.toPath())));
			assertEquals("second,local", preferences.readDimConfigFilePreference("mongo.instances"));
			second.delete();
			assertEquals("local", preferences.readDimConfigFilePreference("mongo.instances"));
			// A reload with only dim.properties left must still give "local" alone. The store and
			// read that follow show that MongoDB access still works after the instance was
			// withdrawn and added again.
			write(first, new String(Files.readAllBytes(first.toPath())));
			assertEquals("local", preferences.readDimConfigFilePreference("mongo.instances"));
			preferences.setPersistentPreference("it.after", "reload");
			assertEquals("reload", preferences.readPersistentPreferenc("it.after"));
		} finally {
			second.delete();
		}
	}
}
