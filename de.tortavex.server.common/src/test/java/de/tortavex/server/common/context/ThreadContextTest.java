/*
 * Checks that ThreadContext.currentThreadContext gives each thread its own context, and how
 * dispose and forceDispose differ. Each test ends with forceDispose, which the second test shows
 * clears the context, so a later test on the same thread starts with a fresh one.
 */
package de.tortavex.server.common.context;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.tortavex.user.User;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class ThreadContextTest {

	@Test
	public void eachThreadHasItsOwnContext() throws Exception {
		final ThreadContext mine = ThreadContext.currentThreadContext();
		mine.setUser(new User());
		// The supplier runs on a common-pool thread, so it returns that thread's context; its user
		// is null because the user was set only on this thread's context.
		final ThreadContext other = CompletableFuture.supplyAsync(ThreadContext::currentThreadContext).get();
		assertNotSame(mine, other);
		assertNull(other.getUser());
		mine.forceDispose();
	}

	@Test
	public void disposeRespectsDisposableButForceDisposeAlwaysClears() {
		final ThreadContext context = ThreadContext.currentThreadContext();
		final UUID id = context.getThreadContextID();
		final User user = new User();
		context.setUser(user);
		context.setDisposable(false);
		// With disposable set to false, dispose leaves the context in place: the same instance
		// stays current and keeps its user.
		context.dispose();
		assertSame(context, ThreadContext.currentThreadContext());
		assertSame(user, context.getUser());
		context.forceDispose();
		assertNull(context.getUser());
		// After forceDispose the next lookup must create a new context with a different ID.
		final ThreadContext next = ThreadContext.currentThreadContext();
		assertNotSame(context, next);
		assertNotEquals(id, next.getThreadContextID());
		next.forceDispose();
	}
}
