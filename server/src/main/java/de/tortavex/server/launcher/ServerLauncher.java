package de.tortavex.server.launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.jar.JarFile;

import org.eclipselabs.mongo.server.MongoStandIn;
import org.eclipse.osgi.framework.console.ConsoleSession;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts what Gyrex would give the parts: MongoDB's stand-in and an Equinox framework with every
 * bundle of a folder installed and started. Settings are system properties (see README).
 */
public class ServerLauncher {

	private final File bundleFolder;
	private final Map<String, String> frameworkProperties = new HashMap<>();
	private Framework framework;
	private InputStream consoleIn;
	private OutputStream consoleOut;

	public ServerLauncher(final File bundleFolder, final File storage) {
		this.bundleFolder = bundleFolder;
		frameworkProperties.put(Constants.FRAMEWORK_STORAGE, storage.getAbsolutePath());
		frameworkProperties.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		frameworkProperties.put(Constants.FRAMEWORK_BOOTDELEGATION, "sun.*,com.sun.xml.internal.*,jdk.*");
		frameworkProperties.put("osgi.instance.area", new File(storage, "instance").toURI().toString());
		frameworkProperties.put("eclipse.consoleLog", "true");
		// the Equinox console owns standard input, not Gogo's own shell
		frameworkProperties.put("gosh.args", "--nointeractive");
		frameworkProperties.put("eclipse.home.location", storage.getParentFile().toURI().toString());
	}

	public Map<String, String> getFrameworkProperties() {
		return frameworkProperties;
	}

	public Framework getFramework() {
		return framework;
	}

	/**
	 * Creates and starts the framework, installs every bundle jar of the folder and starts each
	 * bundle that is not a fragment.
	 */
	public Framework start() throws BundleException, IOException {
		framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(frameworkProperties);
		framework.init();
		final List<Bundle> installed = new ArrayList<>();
		final File[] jars = bundleFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (final File jar : jars) {
			if (isBundle(jar)) {
				installed.add(framework.getBundleContext().installBundle(jar.toURI().toString()));
			}
		}
		// marked for start before the framework starts, so STARTED comes after every bundle started
		for (final Bundle bundle : installed) {
			if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				bundle.start();
			}
		}
		framework.start();
		for (final Bundle bundle : installed) {
			if (bundle.getState() != Bundle.ACTIVE && bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				System.err.println("Bundle not active: " + bundle.getSymbolicName());
			}
		}
		return framework;
	}

	private static boolean isBundle(final File jar) throws IOException {
		try (JarFile jarFile = new JarFile(jar)) {
			final String name = jarFile.getManifest() == null ? null
					: jarFile.getManifest().getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			return name != null && !name.startsWith("org.eclipse.osgi;") && !"org.eclipse.osgi".equals(name);
		}
	}

	/**
	 * Waits for the framework to stop; a stop for an update (a restart) waits for the framework that
	 * comes back.
	 */
	public void waitForStop() throws InterruptedException, BundleException {
		FrameworkEvent event;
		do {
			event = framework.waitForStop(0);
			if (event.getType() == FrameworkEvent.STOPPED_UPDATE) {
				if ((framework.getState() & (Bundle.STARTING | Bundle.ACTIVE)) == 0) {
					framework.start();
				}
				if (consoleIn != null) {
					startConsole(consoleIn, consoleOut);
				}
			}
		} while (event.getType() == FrameworkEvent.STOPPED_UPDATE);
	}

	/**
	 * Offers the osgi> console on the given streams, served by the Equinox console bundle; again
	 * after each restart. The session waits for input without blocking in a read, so the session of
	 * a stopped framework ends at once instead of taking the next line.
	 */
	public void startConsole(final InputStream in, final OutputStream out) {
		consoleIn = in;
		consoleOut = out;
		final AtomicBoolean closed = new AtomicBoolean();
		final InputStream input = new InputStream() {
			@Override
			public int read() throws IOException {
				final byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			@Override
			public int read(final byte[] b, final int off, final int len) throws IOException {
				while (in.available() == 0) {
					if (closed.get()) {
						return -1;
					}
					try {
						Thread.sleep(50);
					} catch (final InterruptedException e) {
						return -1;
					}
				}
				return in.read(b, off, Math.min(len, in.available()));
			}
		};
		framework.getBundleContext().registerService(ConsoleSession.class, new ConsoleSession() {
			@Override
			public InputStream getInput() {
				return input;
			}

			@Override
			public OutputStream getOutput() {
				return out;
			}

			@Override
			protected void doClose() {
				closed.set(true);
			}
		}, null);
	}

	/**
	 * Arguments: the bundle folder (default server/target/bundles) and the storage folder (default
	 * server/target/osgi-storage).
	 */
	public static void main(final String[] args) throws Exception {
		if (Boolean.parseBoolean(System.getProperty("mongo.start", "true"))) {
			MongoStandIn.start(Integer.getInteger("mongo.port", 27017));
		}
		final ServerLauncher launcher = new ServerLauncher(new File(args.length > 0 ? args[0] : "server/target/bundles"),
				new File(args.length > 1 ? args[1] : "server/target/osgi-storage"));
		// taken before Gogo replaces System.out with its own stream
		final InputStream in = System.in;
		final OutputStream out = System.out;
		launcher.start();
		launcher.startConsole(in, out);
		launcher.waitForStop();
		System.exit(0);
	}
}
