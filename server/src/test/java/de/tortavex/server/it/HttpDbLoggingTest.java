/*
 * Integration tests of request logging to MongoDB for applications with an EMF persistence base
 * URI. One test wraps the example application with a servlet that reads the request through
 * getReader or getParameter and answers through getWriter. It checks that text and form bodies
 * with non-ASCII characters come through intact while logging is on. The other test mounts two
 * example applications, one with http.db.logging set to false, and posts hello to both. It polls
 * the logged application's database until the request appears, then checks the stored fields and
 * loads the request back through a context resource set. Finally it checks that the other
 * application's database holds no requests.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.common.startup.SetupHelper;
import de.tortavex.server.example.ExampleApplicationProvider;
import de.tortavex.server.http.model.http.HttpRequest;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.bson.Document;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.http.application.Application;
import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

/**
 * Requests to an application with a persistence base URI are stored in MongoDB, unless
 * http.db.logging is false.
 */
public class HttpDbLoggingTest {

	/**
	 * Posts the fixed body hello and returns only the status code.
	 */
	private static int post(final String path) throws Exception {
		final HttpURLConnection connection = ApplicationMountTest.open(path);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
		connection.setDoOutput(true);
		// Closing the stream ends the body before the response is requested.
		try (OutputStream out = connection.getOutputStream()) {
			out.write("hello".getBytes(StandardCharsets.UTF_8));
		}
		try {
			return connection.getResponseCode();
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * POSTs the body and answers what came back.
	 */
	private static String post(final String path, final String contentType, final String body) throws Exception {
		final HttpURLConnection connection = ApplicationMountTest.open(path);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", contentType);
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// getInputStream throws IOException for error statuses, so a failing request fails the
		// test at this point.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}

	@Test
	public void loggedApplicationReadsTheBodyAndFormAndWritesThroughItsWriter() throws Exception {
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// the example application with a servlet that reads requests through getReader and
		// getParameter and answers through getWriter
		final ServiceRegistration<ApplicationProvider> provider = context.registerService(ApplicationProvider.class, new ApplicationProvider("it.reader") {
			@Override
			public Application createApplication(final String applicationId, final IRuntimeContext runtimeContext) {
				// The example application is built first and then initialised with the same
				// application context in doInit. Its filter and root servlet are therefore
				// registered alongside /reader.
				final Application example = new ExampleApplicationProvider().createApplication(applicationId, runtimeContext);
				return new Application(applicationId, runtimeContext) {
					@Override
					protected void doInit() throws Exception {
						example.initialize(getApplicationContext());
						// Paths such as /reader/text and /reader/form both reach this servlet. The
						// content type, not the path, decides how the request is read.
						getApplicationContext().registerServlet("/reader", new HttpServlet() {
							private static final long serialVersionUID = 1L;

							@Override
							protected void service(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
								response.setContentType("text/plain; charset=UTF-8");
								// For a form body, x=1&name=anna+b%C3%A9 decodes name to "anna
								// bé": + becomes a space and %C3%A9 is the UTF-8 form of é. Other
								// bodies are read as their first line in the declared charset.
								response.getWriter().print(request.getContentType().startsWith("application/x-www-form-urlencoded")
										? request.getParameter("name") : request.getReader().readLine());
							}
						}, null);
					}
				};
			}
		}, null);
		// The base URI makes this a logged application, so its servlet reads body, form and writer
		// while logging is on.
		SetupHelper.mountApplications(context, new ApplicationDefinition("it.reader", "it.reader", "/", "http:///itreader",
				Map.of(EMFPersistenceConfig.BASE_URI, "mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/httplog")));
		try {
			assertEquals("hello w\u00f6rld", post("/itreader/reader/text", "text/plain; charset=UTF-8", "hello w\u00f6rld"));
			assertEquals("anna b\u00e9", post("/itreader/reader/form", "application/x-www-form-urlencoded", "x=1&name=anna+b%C3%A9"));
		} finally {
			// Unmounted before the provider service goes away.
			SetupHelper.unmountApplications(context, "it.reader");
			provider.unregister();
		}
	}

	@Test
	public void requestStoredWithResponseUnlessLoggingIsOff() throws Exception {
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		final int port = Integer.getInteger("mongo.port", 27017);
		final Map<String, String> off = new HashMap<>();
		off.put(EMFPersistenceConfig.BASE_URI, "mongodb://127.0.0.1:" + port + "/httplogoff");
		// Same kind of base URI, but logging is switched off for it.logoff, so its database must
		// stay empty.
		off.put("http.db.logging", "false");
		SetupHelper.mountApplications(context,
				new ApplicationDefinition("it.logoff", ExampleApplicationProvider.ID, "/", "http:///itlogoff", off),
				new ApplicationDefinition("it.logon", ExampleApplicationProvider.ID, "/", "http:///itlogon",
						Map.of(EMFPersistenceConfig.BASE_URI, "mongodb://127.0.0.1:" + port + "/httplog")));
		try (MongoClient client = new MongoClient("127.0.0.1", port)) {
			// Both applications answer 200 through the example servlet's echo branch.
			assertEquals(200, post("/itlogoff/echo?q=1"));
			assertEquals(200, post("/itlogon/echo?q=1"));
			final MongoCollection<Document> requests = client.getDatabase("httplog").getCollection("HttpRequest");
			Document stored = null;
			// The stored record may appear only after the response, so this polls up to 50 times,
			// 100 ms apart, which is about five seconds.
			for (int i = 0; i < 50 && stored == null; i++) {
				Thread.sleep(100);
				// Matched on the query string q=1, which is stored apart from requestUrl, as the
				// endsWith check below shows.
				stored = requests.find(Filters.eq("query", "q=1")).first();
			}
			assertNotNull("no request stored", stored);
			assertEquals("POST", stored.get("method"));
			assertTrue(stored.getString("requestUrl").endsWith("/itlogon/echo"));
			// body holds the raw request bytes as hex, and decodedBody holds the same bytes as
			// text.
			assertEquals("68656C6C6F", stored.get("body"));
			assertEquals("hello", stored.get("decodedBody"));
			// The response is nested under hTTPResponse and carries the status that the example
			// servlet set.
			assertEquals(200, ((Document) stored.get("hTTPResponse")).get("status"));
			// loaded back as the program loads objects: through a resource set of its context
			final IRuntimeContextRegistry registry = context.getService(context.getServiceReference(IRuntimeContextRegistry.class));
			final ResourceSet resourceSet = registry.get(new Path("/")).get(ResourceSetFactory.class).createResourceSet();
			// The document's _id is the last URI segment, giving the same database/collection/id
			// layout as the URIs used for saving.
			final HttpRequest loaded = (HttpRequest) resourceSet.getResource(URI.createURI("mongodb://127.0.0.1:" + port + "/httplog/HttpRequest/" + stored.get("_id")), true).getContents().get(0);
			assertEquals("hello", new String(loaded.getBody(), StandardCharsets.UTF_8));
			assertEquals(200, loaded.getHTTPResponse().getStatus());
			// Counted only after the logged request has arrived, so a request to it.logoff has had
			// at least as long to be stored.
			assertEquals(0, client.getDatabase("httplogoff").getCollection("HttpRequest").countDocuments());
		} finally {
			SetupHelper.unmountApplications(context, "it.logoff", "it.logon");
		}
	}
}
