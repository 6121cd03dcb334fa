/*
 * Keeps one mutable context per thread in a static map keyed by the Thread, holding a resource
 * set, EMF persistence config, runtime context, user and a random id. currentThreadContext looks
 * up or creates the entry for the calling thread. Callers set values on it and read them later on
 * the same thread, then call dispose or forceDispose when done. Disposing removes the map entry
 * and clears every field. dispose is skipped while the context is marked non-disposable, so its
 * values survive until forceDispose, or until a later dispose after setDisposable(true).
 */
package de.tortavex.server.common.context;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.user.User;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;

public class ThreadContext {

	public static enum State {
		FRESH, IN_USE;
	}

	/**
	 * Entries are removed only by forceDispose, so the same context is returned to every later
	 * call on that thread until then.
	 */
	private static Map<Thread, ThreadContext> contexts = new ConcurrentHashMap<>();

	private final AtomicReference<ResourceSet> resourceSet;
	private final AtomicReference<EMFPersistenceConfig> emfPersistenceConfig;
	private final AtomicReference<IRuntimeContext> runtimeContext;
	private final AtomicReference<User> user;
	private final AtomicReference<UUID> id;

	private final Thread currentThread;
	private final AtomicBoolean disposable;

	/**
	 * Moves from FRESH to IN_USE in the constructor and back to FRESH in forceDispose.
	 * forceDispose acts only while IN_USE, so a second dispose on the same object does nothing.
	 */
	private State state = State.FRESH;

	private ThreadContext(final Thread currentThread) {
		this.currentThread = currentThread;
		this.resourceSet = new AtomicReference<ResourceSet>();
		this.emfPersistenceConfig = new AtomicReference<EMFPersistenceConfig>();
		this.disposable = new AtomicBoolean(true);
		this.user = new AtomicReference<>();
		// Each context gets a new random id. After forceDispose the id is null, and the next
		// currentThreadContext call creates a new context with a new id.
		this.id = new AtomicReference<>(UUID.randomUUID());
		this.runtimeContext = new AtomicReference<IRuntimeContext>();
		this.state = State.IN_USE;
	}

	public ResourceSet getResourceSet() {
		return this.resourceSet.get();
	}

	public void setResourceSet(final ResourceSet resourceSet) {
		this.resourceSet.set(resourceSet);
	}

	public EMFPersistenceConfig getEMFPersistenceConfig() {
		return this.emfPersistenceConfig.get();
	}

	public void setEMFPersistenceConfig(final EMFPersistenceConfig emfPersistenceConfig) {
		this.emfPersistenceConfig.set(emfPersistenceConfig);
	}

	public UUID getThreadContextID() {
		return this.id.get();
	}

	public void dispose() {

		if (this.disposable.get()) {
			this.forceDispose();
		}
	}

	public void forceDispose() {
		if (this.state == State.IN_USE) {
			contexts.remove(this.currentThread);
			this.resourceSet.set(null);
			this.emfPersistenceConfig.set(null);
			this.user.set(null);
			this.runtimeContext.set(null);
			this.id.set(null);
			this.state = State.FRESH;
		}
	}

	public void setDisposable(final boolean isDisposable) {
		this.disposable.set(isDisposable);
	}

	/**
	 * The get-then-put is not atomic, but each key is inserted only by its own thread, so two
	 * threads never race to create the same entry.
	 */
	public static ThreadContext currentThreadContext() {
		final Thread currentThread = Thread.currentThread();
		ThreadContext tc = contexts.get(currentThread);
		if (tc == null) {
			tc = new ThreadContext(currentThread);
			contexts.put(currentThread, tc);
		}
		return tc;
	}

	public User getUser() {
		return this.user.get();
	}

	public void setUser(final User user) {
		this.user.set(user);
	}

	public void setIRuntimeContext(final IRuntimeContext context) {
		this.runtimeContext.set(context);
	}

	public IRuntimeContext getIRuntimeContext() {
		return this.runtimeContext.get();
	}

}
