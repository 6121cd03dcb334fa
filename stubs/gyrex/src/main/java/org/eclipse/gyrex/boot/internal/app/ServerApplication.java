/*
 * Stand-in for Eclipse Gyrex's server application (org.eclipse.gyrex.boot.internal.app), written
 * from how this program calls it. A restart updates the system bundle: the framework stops with
 * STOPPED_UPDATE and the launcher starts it again.
 */
package org.eclipse.gyrex.boot.internal.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.FrameworkUtil;

public class ServerApplication {

	/**
	 * Restarts the running server from a new thread and returns at once.
	 */
	public static void restart() {
		final Bundle systemBundle = FrameworkUtil.getBundle(ServerApplication.class).getBundleContext().getBundle(0);
		new Thread(() -> {
			try {
				systemBundle.update();
			} catch (final BundleException e) {
				e.printStackTrace();
			}
		}, "Server restart").start();
	}
}
