/*
 * Registers a startup handler and an online handler with StartupHelper, posts the node online
 * event twice through EventAdmin, and counts how often each handler ran.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;

import de.tortavex.server.common.startup.StartupHelper;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

/**
 * The startup handler runs on the first node online event only, the online handler on each.
 */
public class StartupHelperTest {

	@Test
	public void startupHandlerRunsOnceOnlineHandlerEachTime() throws Exception {
		final AtomicInteger once = new AtomicInteger();
		final AtomicInteger every = new AtomicInteger();
		StartupHelper.runAfterServerStartedAndOnline(event -> once.incrementAndGet());
		StartupHelper.registerOnlineHendler(event -> every.incrementAndGet());
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		final EventAdmin eventAdmin = context.getService(context.getServiceReference(EventAdmin.class));
		// postEvent delivers asynchronously, so the counts are read only after the wait below.
		eventAdmin.postEvent(new Event("org/eclipse/gyrex/cloud/node/online", Collections.<String, Object> emptyMap()));
		eventAdmin.postEvent(new Event("org/eclipse/gyrex/cloud/node/online", Collections.<String, Object> emptyMap()));
		// Polls up to 50 times at 100 ms, 5 seconds at most, until the online handler has run
		// twice.
		for (int i = 0; i < 50 && every.get() < 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, every.get());
		// Read after both events were handled, so a second run of the startup handler would
		// already show.
		assertEquals(1, once.get());
	}
}
