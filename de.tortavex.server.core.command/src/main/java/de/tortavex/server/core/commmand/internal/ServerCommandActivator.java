package de.tortavex.server.core.commmand.internal;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.gyrex.common.runtime.BaseBundleActivator;
import org.eclipse.gyrex.monitoring.diagnostics.StatusTracker;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator that publishes the started instance so static callers can reach its status
 * tracker.
 */
public class ServerCommandActivator extends BaseBundleActivator {

	
	/** BUNDLE_ID */
	public static final String SYMBOLIC_NAME = "de.tortavex.server.core.command";

	
	
	/**
	 * Creates a new instance.
	 */
	public ServerCommandActivator() {
		this(SYMBOLIC_NAME);
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param symbolicName the bundle symbolic name
	 */
	public ServerCommandActivator(final String symbolicName) {
		super(symbolicName);
	}
	
	/**
	 * Set in doStart and cleared in doStop; getInstance throws while it is null.
	 */
	private static final AtomicReference<ServerCommandActivator> instanceRef = new AtomicReference<ServerCommandActivator>();

	/**
	 * Convenient method to return the active instance of this bundle activator.
	 * 
	 * @return the active instance
	 * @throws IllegalStateException
	 *             if the bundle is in-active
	 */
	public static ServerCommandActivator getInstance() throws IllegalStateException {
		final ServerCommandActivator serverCommandActivator = instanceRef.get();
		if (null == serverCommandActivator) {
			throw new IllegalStateException("Bundle '" + SYMBOLIC_NAME + "' is inactive.");
		}
		return serverCommandActivator;
	}

	
	@Override
	public void doStart(BundleContext context) throws Exception {
		instanceRef.set(this);
		// A new tracker is created and opened on every start.
		setStatusMonitor(new StatusTracker(context));
		getStatusMonitor().open();
	}

	@Override
	public void doStop(BundleContext context) throws Exception {
		getStatusMonitor().close();
		instanceRef.set(null);
	}	
	
	/**
	 * Null until the first doStart; after doStop it still refers to the closed tracker.
	 */
	private StatusTracker statusMonitor;
	

	public StatusTracker getStatusMonitor() {
		return statusMonitor;
	}

	private void setStatusMonitor(final StatusTracker statusMonitor) {
		this.statusMonitor = statusMonitor;
	}

}
