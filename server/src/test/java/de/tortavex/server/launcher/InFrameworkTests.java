package de.tortavex.server.launcher;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipselabs.mongo.server.MongoStandIn;
import org.junit.runner.RunWith;
import org.junit.runner.Runner;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.RunnerBuilder;
import org.junit.runners.Suite;
import org.osgi.framework.Bundle;

/**
 * Starts the server as the README does (MongoDB's stand-in, the framework and every bundle), adds
 * this module's test classes as one more bundle and runs each *Test class of its package
 * de.tortavex.server.it inside the framework, so the tests go through the real descriptors and
 * activators.
 */
@RunWith(InFrameworkTests.InFramework.class)
public class InFrameworkTests {

	public static class InFramework extends Suite {

		public InFramework(final Class<?> klass, final RunnerBuilder builder) throws Exception {
			super(klass, runners());
		}

		private static List<Runner> runners() throws Exception {
			MongoStandIn.start(Integer.getInteger("mongo.port", 27017));
			final ServerLauncher launcher = new ServerLauncher(new File("target/bundles"), new File("target/test-storage"));
			launcher.getFrameworkProperties().put("osgi.parentClassloader", "app");
			launcher.getFrameworkProperties().put("org.osgi.framework.bootdelegation",
					"sun.*,com.sun.xml.internal.*,jdk.*,org.junit,org.junit.*,org.hamcrest,org.hamcrest.*,junit.*");
			launcher.start();
			final Bundle tests = launcher.getFramework().getBundleContext()
					.installBundle("reference:" + new File("target/test-classes").toURI());
			tests.start();
			final List<Runner> runners = new ArrayList<>();
			final Enumeration<URL> entries = tests.findEntries("de/tortavex/server/it", "*Test.class", false);
			final List<String> names = new ArrayList<>();
			while (entries != null && entries.hasMoreElements()) {
				final String path = entries.nextElement().getPath();
				names.add(path.substring(1, path.length() - ".class".length()).replace('/', '.'));
			}
			names.sort(null);
			for (final String name : names) {
				runners.add(new BlockJUnit4ClassRunner(tests.loadClass(name)));
			}
			return runners;
		}
	}
}
