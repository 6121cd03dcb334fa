/*
 * Stand-in for Eclipse Gyrex's base bundle activator (org.eclipse.gyrex.common.runtime), written from
 * how this program extends it.
 */
package org.eclipse.gyrex.common.runtime;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class BaseBundleActivator implements BundleActivator {

	protected BaseBundleActivator(final String symbolicName) {
	}

	@Override
	public final void start(final BundleContext context) throws Exception {
		doStart(context);
	}

	@Override
	public final void stop(final BundleContext context) throws Exception {
		doStop(context);
	}

	protected abstract void doStart(BundleContext context) throws Exception;

	protected abstract void doStop(BundleContext context) throws Exception;
}
