/*
 * Checks that a ServerJob's worker thread sees the ThreadContext values of the thread that
 * scheduled it. It also checks that the worker's context is disposed after the job, including when
 * the job throws. The job writes the worker context and the values it read into static volatile
 * fields, and the test thread reads them after join.
 */
package de.tortavex.server.common.job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.user.User;

import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.junit.Test;

public class ServerJobTest {

	/**
	 * Written on the job's thread and read by the test after join; volatile makes the writes
	 * visible across the two threads.
	 */
	private static volatile ThreadContext worker;
	private static volatile Object[] seen;

	/**
	 * Schedules a job that records its worker context's config, runtime context, resource set and
	 * user, then optionally throws. The method blocks in join until the job ends.
	 */
	private static void runJob(final boolean takeResourceSetWithYou, final boolean fail) throws InterruptedException {
		final ServerJob job = new ServerJob("test", takeResourceSetWithYou) {
			@Override
			protected IStatus doRun(final IProgressMonitor monitor) {
				worker = ThreadContext.currentThreadContext();
				seen = new Object[] { worker.getEMFPersistenceConfig(), worker.getIRuntimeContext(), worker.getResourceSet(), worker.getUser() };
				if (fail) {
					throw new IllegalStateException("job failed");
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
		job.join();
	}

	@Test
	public void workerGetsCreatorsValuesAndDisposesAfterwards() throws Exception {
		final ThreadContext origin = ThreadContext.currentThreadContext();
		final EMFPersistenceConfig config = new EMFPersistenceConfig("mongodb://localhost/db");
		// A proxy that answers every call with null is enough, as the test only compares identity.
		final IRuntimeContext runtime = (IRuntimeContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRuntimeContext.class }, (p, m, a) -> null);
		final ResourceSetImpl resourceSet = new ResourceSetImpl();
		final User user = new User();
		origin.setEMFPersistenceConfig(config);
		origin.setIRuntimeContext(runtime);
		origin.setResourceSet(resourceSet);
		origin.setUser(user);
		runJob(true, false);
		assertArrayEquals(new Object[] { config, runtime, resourceSet, user }, seen);
		// A null ID on the recorded context shows it was disposed once the job finished.
		assertNull("worker context disposed", worker.getThreadContextID());
		runJob(false, false);
		// With takeResourceSetWithYou false, the worker gets the config and runtime context but
		// neither the resource set nor the user.
		assertArrayEquals(new Object[] { config, runtime, null, null }, seen);
		// a job that throws leaves no context on the worker either
		runJob(true, true);
		assertNull("worker context disposed after a failure", worker.getThreadContextID());
		origin.forceDispose();
	}
}
