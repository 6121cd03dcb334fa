/*
 * Tests the dimServer console command by taking the ServerCommands component from its
 * CommandProvider service and calling it with a proxy console that hands out the given arguments
 * and records everything printed. The tests cover help output, the unknown-command error,
 * switching the CloudDebug flags with gyrexDebug, systemStatus against the IStatus services in the
 * framework, and the debug bundle's flags. CloudDebug's flags are static fields, so every test
 * sees what the others left in them.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gyrex.cloud.internal.CloudDebug;
import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import de.tortavex.server.core.command.ServerCommands;

/**
 * The dimServer console command through the CommandProvider service, and the debug bundle's
 * flags.
 */
public class ServerCommandsTest {

	/**
	 * FrameworkUtil gives null for a class not loaded by a bundle, so these tests only work when
	 * run inside the OSGi framework.
	 */
	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();

	/** Runs dimServer with the given arguments and answers what it printed. */
	private String dimServer(final String... args) throws Exception {
		// Takes the first CommandProvider whose component.name matches; with none registered,
		// next() throws NoSuchElementException.
		final ServerCommands commands = (ServerCommands) context.getService(context
				.getServiceReferences(CommandProvider.class, "(component.name=de.tortavex.server.core.command)").iterator().next());
		// Arguments are handed out one per nextArgument call, and null follows the last one, as at
		// the end of a console line.
		final Iterator<String> arguments = Arrays.asList(args).iterator();
		final StringBuilder out = new StringBuilder();
		// Every call except nextArgument counts as output: print appends its first argument as is,
		// and any other method appends it followed by a newline, so println("x") gives "x\n" and a
		// call with no arguments adds just "\n".
		commands._dimServer((CommandInterpreter) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { CommandInterpreter.class }, (proxy, method, a) -> {
					if (method.getName().equals("nextArgument")) {
						return arguments.hasNext() ? arguments.next() : null;
					}
					out.append(a == null ? "" : a[0]).append(method.getName().equals("print") ? "" : "\n");
					return null;
				}));
		return out.toString();
	}

	@Test
	public void helpAndUnknownCommand() throws Exception {
		final String help = dimServer();
		assertTrue(help, help.startsWith("---DIM Server Commands---\n"));
		assertTrue(help, help.indexOf("gyrexDebug - ") < help.indexOf("restart - ") && help.indexOf("restart - ") < help.indexOf("systemStatus - "));
		// The unknown command gives one error line and then the full help text, unchanged.
		assertEquals("ERROR: unknown command foo\n" + help, dimServer("foo"));
	}

	@Test
	public void gyrexDebugSwitchesTheFlags() throws Exception {
		// Without enable or disable, only this message is printed.
		assertEquals("next argument must be enable or disable\n", dimServer("gyrexDebug"));
		dimServer("gyrexDebug", "disable");
		// Checks that disable cleared all three of these flags.
		assertEquals(false, CloudDebug.debug || CloudDebug.cloudState || CloudDebug.zooKeeperServer);
		dimServer("gyrexDebug", "enable");
		assertEquals(true, CloudDebug.debug && CloudDebug.cloudState && CloudDebug.zooKeeperServer);
	}

	@Test
	public void systemStatusPrintsTheStatusesThatAreNotOk() throws Exception {
		// what the server publishes now (the search index's status, once a registry was rebuilt)
		final List<IStatus> published = context.getServiceReferences(IStatus.class, null).stream().map(context::getService)
				.collect(Collectors.toList());
		final String printed = dimServer("systemStatus");
		// The exact "running" text is checked only when every published status is OK. Otherwise
		// the loop below does the checking.
		if (published.stream().allMatch(IStatus::isOK)) {
			assertEquals("System is running.\n", printed);
		}
		// A status that is not OK must appear as " - message - plugin id- code n", with no space
		// before "code". An OK status must not appear.
		for (final IStatus status : published) {
			assertEquals(printed, !status.isOK(),
					printed.contains(" - " + status.getMessage() + " - plugin " + status.getPlugin() + "- code " + status.getCode()));
		}
		// A new IStatus service is picked up by the next systemStatus call.
		final ServiceRegistration<IStatus> registration = context.registerService(IStatus.class,
				new Status(IStatus.ERROR, "server.tests", 7, "disk full", null), null);
		try {
			// each status on a line of its own
			final String withError = dimServer("systemStatus");
			assertTrue(withError, withError.contains("ERROR - disk full - plugin server.tests- code 7\n"));
		} finally {
			// Unregisters in finally so the error status cannot leak into later tests.
			registration.unregister();
		}
	}

	@Test
	public void debugBundleSetsTheFlagsWhileActive() throws Exception {
		// get() throws if the debug bundle is not installed.
		final Bundle debug = Arrays.stream(context.getBundles()).filter(b -> "de.tortavex.server.debug".equals(b.getSymbolicName())).findFirst().get();
		debug.stop();
		try {
			assertEquals(false, CloudDebug.debug || CloudDebug.zooKeeperLockService || CloudDebug.zooKeeperPreferencesSync);
		} finally {
			// Restarts the bundle even when the check fails, so later tests run with it active.
			debug.start();
		}
		assertEquals(true, CloudDebug.debug && CloudDebug.zooKeeperLockService && CloudDebug.zooKeeperPreferencesSync);
	}
}
