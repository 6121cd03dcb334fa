/*
 * Adapts the Eclipse job function contract so index jobs receive a payload: subclasses implement
 * the payload-taking run, and the plain run always throws UnsupportedOperationException.
 */
package de.tortavex.server.search.index.provider.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobFunction;

public abstract class IIndexJobFunction implements IJobFunction {

	public abstract IStatus run(IProgressMonitor monitor, Object payload);

	public IStatus run(IProgressMonitor monitor) {
		throw new UnsupportedOperationException("This Method is not supported use the run with payload method instead");
	}

}
