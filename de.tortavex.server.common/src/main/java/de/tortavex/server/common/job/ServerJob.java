package de.tortavex.server.common.job;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.user.User;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;

/***
 * Use the run(IProgressMonitor monitor) as regular the depending on the parameter in the constructor you will get the EMF persistence config (always) and the resourceSet if you want
 *
 */
public abstract class ServerJob extends Job {

	private final EMFPersistenceConfig emfPersistenceConfig;
	private final IRuntimeContext iRuntimeContext;
	private final ResourceSet resourceSet;
	private final User user;

	public ServerJob(final String name) {
		this(name, false);
	}

	/**
	 * takes the context from the current context (origin)
	 *
	 * @param name
	 * @param takeResourceSetWithYou
	 */
	public ServerJob(final String name, final boolean takeResourceSetWithYou) {
		super(name);
		// Values are taken on the creating thread, because run executes on a job worker thread
		// that has its own ThreadContext.
		final ThreadContext currentThreadContext = ThreadContext.currentThreadContext();
		this.emfPersistenceConfig = currentThreadContext.getEMFPersistenceConfig();
		this.iRuntimeContext = currentThreadContext.getIRuntimeContext();
		// The user travels only together with the resource set. Otherwise both stay null.
		if (takeResourceSetWithYou) {
			this.resourceSet = currentThreadContext.getResourceSet();
			this.user = currentThreadContext.getUser();
		} else {
			this.resourceSet = null;
			this.user = null;
		}
	}

	@Override
	protected IStatus run(final IProgressMonitor monitor) {
		// Resource set and runtime context are set only when non-null. The user is set always, so
		// a null user overwrites whatever the worker thread's context held.
		final ThreadContext currentThreadContext = ThreadContext.currentThreadContext();
		if (this.resourceSet != null) {
			currentThreadContext.setResourceSet(this.resourceSet);
		}
		currentThreadContext.setEMFPersistenceConfig(this.emfPersistenceConfig);
		if (this.iRuntimeContext != null) {
			currentThreadContext.setIRuntimeContext(this.iRuntimeContext);
		}
		currentThreadContext.setUser(this.user);
		try {
			return this.doRun(monitor);
		} finally {
			// Also when doRun throws; it has no effect if the context was made non-disposable.
			currentThreadContext.dispose();
		}
	}

	protected abstract IStatus doRun(IProgressMonitor monitor);

}
