/*
 * Provides the sub-commands of a "dimServer" console command for an Equinox OSGi console:
 * restarting the server, printing the system status, and switching cloud debug flags. Each
 * sub-command is a Command kept in a static sorted map under its name. _dimServer takes the first
 * console argument, looks it up in that map and runs it. The status command depends on the bundle
 * activator having started, since it reads the status tracker the activator opens.
 */
package de.tortavex.server.core.command;

import de.tortavex.server.core.commmand.internal.ServerCommandActivator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gyrex.boot.internal.app.ServerApplication;
import org.eclipse.gyrex.cloud.internal.CloudDebug;
import org.eclipse.gyrex.monitoring.diagnostics.StatusTracker;
import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerCommands implements CommandProvider {

	private final static Logger LOG = LoggerFactory.getLogger(ServerCommands.class);

	/**
	 * Base for each sub-command: it holds the one-line help text shown by getHelp, and execute
	 * reads any further arguments from the same interpreter.
	 */
	static abstract class Command {
		private final String help;

		public Command(final String help) {
			this.help = help;
		}

		public abstract void execute(CommandInterpreter ci) throws Exception;

		public String getHelp() {
			return help;
		}

		/**
		 * Prints the error followed by this command's own help text on a tab-indented line.
		 */
		protected void printInvalidArgs(final String errorMessage, final CommandInterpreter ci) {
			ci.println("ERROR: invalid arguments: " + errorMessage);
			ci.println("\t" + getHelp());
		}

	}

	/**
	 * Filled once by the static block below and keyed by the exact, case-sensitive sub-command
	 * name. Being a TreeMap, it lists commands alphabetically in getHelp: gyrexDebug, restart,
	 * systemStatus.
	 */
	final static Map<String, Command> commands = new TreeMap<String, Command>();
	static {
		commands.put("restart", new Command("tries a greacefull restart") {
			@Override
			public void execute(final CommandInterpreter ci) throws Exception {
				ci.println("Are you shure that you want to restart the server? (y/n default is no)");
				// The confirmation is read from the process's standard input, not from the console
				// interpreter.
				final BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
				try {
					String answer = br.readLine();
					// Only "y" or "yes" after trimming restarts the server; any other answer, or
					// none at the end of the input, leaves it running.
					if (answer == null) {
						return;
					}
					answer = answer.trim();
					if (answer.equals("y") || answer.equals("yes")) {
						ServerApplication.restart();
					}
				} catch (final IOException e) {
					ci.printStackTrace(e);
				}
			}
		});
		commands.put("systemStatus", new Command("prints the current System Status") {
			@Override
			public void execute(final CommandInterpreter ci) throws Exception {
				// getInstance throws IllegalStateException while the bundle is stopped; _dimServer
				// catches it and prints it.
				final StatusTracker statusMonitor = ServerCommandActivator.getInstance().getStatusMonitor();
				final IStatus status = statusMonitor.getSystemStatus();
				// Only a non-OK status is detailed, and only through its children; the top-level
				// status's own message is never written.
				if (!status.isOK()) {
					try {
						final StringWriter writer = new StringWriter();
						for (final IStatus child : status.getChildren()) {
							writeStatus(child, writer);
						}
						ci.println(writer.toString());
					} catch (final IOException e) {
						ci.println(ExceptionUtils.getRootCauseMessage(e));
					}
				} else {
					ci.println("System is running.");
				}

			}
		});

		commands.put("gyrexDebug", new Command("<enable|disable> the gyrex debug options") {
			@Override
			public void execute(final CommandInterpreter ci) throws Exception {
				final String nextArgument = ci.nextArgument();
				// A missing argument gives null, which matches neither word and ends here.
				if (!"enable".equals(nextArgument) && !"disable".equals(nextArgument)) {
					ci.println("next argument must be enable or disable");
					return;
				}
				// Enabling or disabling always sets the same seven static flags together.
				if ("enable".equals(nextArgument)) {
					CloudDebug.debug = true;
					CloudDebug.cloudState = true;
					CloudDebug.zooKeeperGateLifecycle = true;
					CloudDebug.zooKeeperLockService = true;
					CloudDebug.zooKeeperPreferences = true;
					CloudDebug.zooKeeperPreferencesSync = true;
					CloudDebug.zooKeeperServer = true;
				} else {
					CloudDebug.debug = false;
					CloudDebug.cloudState = false;
					CloudDebug.zooKeeperGateLifecycle = false;
					CloudDebug.zooKeeperLockService = false;
					CloudDebug.zooKeeperPreferences = false;
					CloudDebug.zooKeeperPreferencesSync = false;
					CloudDebug.zooKeeperServer = false;
				}
			}
		});
	}

	public ServerCommands() {
	}


	/**
	 * The dimServer console command; dispatches to the registered sub command.
	 * 
	 * @param ci the command interpreter
	 */
	public void _dimServer(final CommandInterpreter ci) {
		// Equinox offers each public method whose name starts with an underscore as a console
		// command named without it, so this handles "dimServer <cmd>".
		final String command = ci.nextArgument();
		LOG.info("ServerCommands console command called wiht the following command: " + command);
		if (command == null) {
			ci.println(getHelp());
			return;
		}
		final Command cmd = commands.get(command);
		if (cmd == null) {
			ci.println("ERROR: unknown command " + command);
			ci.println(getHelp());
			return;
		}
		// Any exception from a sub-command is printed with its stack trace rather than passed on
		// to the console.
		try {
			cmd.execute(ci);
		} catch (final Exception e) {
			ci.println("An error occoured while executing the command " + command);
			ci.printStackTrace(e);
		}
	}

	/**
	 * It gives valuable information about the implemented commands.
	 */
	public String getHelp() {
		final StringBuilder help = new StringBuilder(512);
		help.append("---DIM Server Commands---\n");
		help.append("\tdimServer <cmd> [args]\n");
		for (final String cmd : commands.keySet())
			help.append("\t\t" + cmd + " - " + commands.get(cmd).getHelp() + "\n");
		return help.toString();
	}

	private static void writeStatus(final IStatus status, final Writer writer) throws IOException, UnsupportedEncodingException {
		final String statusMessage = status.getMessage();
		// A multi-status with a null or blank message acts only as a group: its children are
		// written at indent 0 in its place.
		if (status.isMultiStatus() && ((statusMessage == null) || (statusMessage.trim().length() == 0))) {
			for (final IStatus child : status.getChildren()) {
				writeStatusItem(child, writer, 0);
			}
		} else {
			writeStatusItem(status, writer, 0);
		}
	}

	/**
	 * Writes one line per status, then recurses into multi-status children with four more spaces
	 * of indent. For example, a multi-status at indent 0 puts its child at 4 and that child's
	 * child at 8.
	 */
	private static void writeStatusItem(final IStatus status, final Writer writer, final int indentSize) throws IOException {
		for (int i = 0; i < indentSize; i++) {
			writer.write(' ');
		}
		writer.write(getStatus(status));
		writer.write(" - ");
		writer.write(status.getMessage());
		writer.write(" - plugin ");
		writer.write(status.getPlugin());
		writer.write("- code ");
		writer.write(String.valueOf(status.getCode()));
		writer.write('\n');
		if (status.isMultiStatus()) {
			for (final IStatus child : status.getChildren()) {
				writeStatusItem(child, writer, indentSize + 4);
			}
		}
	}

	private static String getStatus(final IStatus status) {
		// OK and any unrecognised severity both fall to the default and print as INFO.
		switch (status.getSeverity()) {
		case IStatus.INFO:
			return "INFO";
		case IStatus.WARNING:
			return "WARNING";
		case IStatus.ERROR:
			return "ERROR";
		case IStatus.CANCEL:
			return "CANCEL";
		default:
			return "INFO";
		}
	}

}
