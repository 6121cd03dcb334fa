/*
 * Stand-in for Eclipse Gyrex's status tracker (org.eclipse.gyrex.monitoring.diagnostics), written
 * from how this program calls it: tracks the IStatus services and sums them up.
 */
package org.eclipse.gyrex.monitoring.diagnostics;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class StatusTracker extends ServiceTracker<IStatus, IStatus> {

	public StatusTracker(final BundleContext context) {
		super(context, IStatus.class, null);
	}

	/**
	 * @return the tracked statuses as children of one MultiStatus, as severe as the worst of them
	 *         (OK when there are none)
	 */
	public IStatus getSystemStatus() {
		return new MultiStatus("org.eclipse.gyrex.monitoring", 0, getServices(new IStatus[0]), "System status", null);
	}
}
