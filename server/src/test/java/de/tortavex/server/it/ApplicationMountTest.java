/*
 * Integration tests that mount applications through SetupHelper and check them over HTTP on the
 * running server. open and status build connections from the gyrex.node.address and
 * org.osgi.service.http.port system properties. One test mounts a single application, remounts it
 * with another mount point and other options, remounts it without options and unmounts it. At each
 * step it checks the runtime context definition, the stored properties or the HTTP status. The
 * other test registers an ApplicationProvider service carrying automount properties and checks
 * that the application serves at both listed mount points.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.tortavex.server.common.internal.CommonActivator;
import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.common.startup.SetupHelper;
import de.tortavex.server.example.ExampleApplicationProvider;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;

import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.Application;
import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

/**
 * SetupHelper mounts, remounts and unmounts applications; automount providers get mounted.
 */
public class ApplicationMountTest {

	/**
	 * Opens a connection to the path on the HTTP server of the mounted applications.
	 */
	static HttpURLConnection open(final String path) throws IOException {
		return (HttpURLConnection) new URL("http://" + System.getProperty("gyrex.node.address", "127.0.0.1") + ":"
				+ Integer.getInteger("org.osgi.service.http.port", 8080) + path).openConnection();
	}

	/**
	 * Returns only the status code. Error codes such as 404 come back as a value from
	 * getResponseCode rather than as an exception, and the finally releases the connection either
	 * way.
	 */
	static int status(final String path) throws IOException {
		final HttpURLConnection connection = open(path);
		try {
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}

	@Test
	public void mountRemountWithChangedOptionsAndUnmount() throws Exception {
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// The mount also creates a runtime context definition for the path /it/mount, which the
		// next assertion looks up.
		SetupHelper.mountApplications(context, new ApplicationDefinition("it.mount", ExampleApplicationProvider.ID,
				"/it/mount", "http:///itmount", Collections.singletonMap("color", "red")));
		assertNotNull(CommonActivator.getIRuntimeContextDefinitionManager().getDefinition(new Path("/it/mount")));
		assertEquals(200, status("/itmount/ping"));

		// Same application id with a new mount point and options. The new options replace the
		// stored ones, and only the new mount point answers, so the old one gives 404.
		SetupHelper.mountApplications(context, new ApplicationDefinition("it.mount", ExampleApplicationProvider.ID,
				"/it/mount", "http:///itmount2", Collections.singletonMap("color", "blue")));
		assertEquals("blue", CommonActivator.getIApplicationManager().getProperties("it.mount").get("color"));
		assertEquals(200, status("/itmount2/ping"));
		assertEquals(404, status("/itmount/ping"));

		// mounted again without options: the stored ones are dropped
		SetupHelper.mountApplication("it.mount", ExampleApplicationProvider.ID, null, null, new String[] { "http:///itmount2" }, null);
		assertEquals(Collections.emptyMap(), CommonActivator.getIApplicationManager().getProperties("it.mount"));

		// After unmounting by application id, the last mount point answers 404 as well.
		SetupHelper.unmountApplications(context, "it.mount");
		assertEquals(404, status("/itmount2/ping"));
	}

	@Test
	public void automountProviderServesAtEachMountPoint() throws Exception {
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		final Hashtable<String, Object> properties = new Hashtable<>();
		// automount marks the provider for mounting. The automount.application.it.* keys describe
		// one application, it.auto, with its context path and a comma-separated list of mount
		// points.
		properties.put("automount", Boolean.TRUE);
		properties.put("component.name", "it.automount");
		properties.put("automount.application.it.id", "it.auto");
		properties.put("automount.application.it.context.path", "/");
		properties.put("automount.application.it.mountpoints", "http:///itauto1,http:///itauto2");
		final ServiceRegistration<ApplicationProvider> registration = context.registerService(ApplicationProvider.class,
				new ApplicationProvider("it.automount") {
					@Override
					public Application createApplication(final String applicationId, final IRuntimeContext runtimeContext) {
						// Delegates to the example provider, so each mount answers /ping with 200.
						return new ExampleApplicationProvider().createApplication(applicationId, runtimeContext);
					}
				}, properties);
		// There is no mount call here, so both checks rely on the service registration alone
		// having mounted the two points.
		try {
			assertEquals(200, status("/itauto1/ping"));
			assertEquals(200, status("/itauto2/ping"));
		} finally {
			// Unmounted by application id before the provider service is unregistered.
			SetupHelper.unmountApplications(context, "it.auto");
			registration.unregister();
		}
	}
}
