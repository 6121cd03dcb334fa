/*
 * Switches on a fixed set of static CloudDebug flags when the OSGi bundle starts and switches the
 * same flags off when it stops, keeping the bundle context in a static field for package code.
 */
package de.tortavex.server.debug;

import org.eclipse.gyrex.cloud.internal.CloudDebug;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	/**
	 * Holds the context between start and stop; it is null before start and after stop.
	 */
	private static BundleContext context;

	static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(final BundleContext bundleContext) throws Exception {
		Activator.context = bundleContext;
		// These are static fields, so the change reaches every reader of CloudDebug at once.
		CloudDebug.debug=true;
		CloudDebug.cloudState=true;
		CloudDebug.zooKeeperGateLifecycle=true;
		CloudDebug.zooKeeperLockService=true;
		CloudDebug.zooKeeperPreferences=true;
		CloudDebug.zooKeeperPreferencesSync=true;
		CloudDebug.zooKeeperServer=true;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(final BundleContext bundleContext) throws Exception {
		// Cleared first so getContext returns null once the bundle has stopped.
		Activator.context = null;
		CloudDebug.debug=false;
		CloudDebug.cloudState=false;
		CloudDebug.zooKeeperGateLifecycle=false;
		CloudDebug.zooKeeperLockService=false;
		CloudDebug.zooKeeperPreferences=false;
		CloudDebug.zooKeeperPreferencesSync=false;
		CloudDebug.zooKeeperServer=false;
	}

}
