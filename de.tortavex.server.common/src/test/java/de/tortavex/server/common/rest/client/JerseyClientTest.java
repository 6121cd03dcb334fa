/*
 * Starts an embedded Jetty server on a free loopback port, hosting a list resource and
 * CustomMoxyJSONProvider, and drives it through JerseyClient. The tests cover several cases: GET
 * as XML and JSON, 204 for an absent list, HEAD and OPTIONS, 405 for changing methods, form posts
 * with Basic credentials, and chunked multipart upload. They also check that a config with a user
 * but no password is rejected. The resource keeps its input and received data in static fields
 * that the tests set before a call and read afterwards.
 */
package de.tortavex.server.common.rest.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.spi.container.servlet.ServletContainer;

import de.tortavex.server.common.jaxrs.JaxRsUtil;
import de.tortavex.server.common.rcp.connector.AbstractListResource;
import de.tortavex.server.common.rest.CustomMoxyJSONProvider;

import java.io.File;
import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.annotation.XmlRootElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JerseyClient against Jetty serving a Jersey 1 list resource.
 */
public class JerseyClientTest {

	/**
	 * An EObject that is also a JAXB root element; the JSON test shows that CustomMoxyJSONProvider
	 * declines it, so JSON for it comes from another provider.
	 */
	@XmlRootElement
	public static class Items extends MinimalEObjectImpl.Container {
		public String name;
	}

	@Path("lists")
	public static class ListResource extends AbstractListResource {
		/**
		 * Static because Jersey 1 creates a resource instance per request by default, so instance
		 * fields would not survive between the test and the request.
		 */
		static Items list;
		static String seenAuthorization;
		static String seenUpload;

		@Override
		protected EObject getListObject() {
			return list;
		}

		@POST
		@Path("form")
		@Consumes("application/x-www-form-urlencoded")
		public String form(@FormParam("name") final String name, @HeaderParam("Authorization") final String authorization) {
			// A missing name must be rejected here, which postBoolean then reports as false.
			JaxRsUtil.checkMandatoryParameter(name, "name");
			seenAuthorization = authorization;
			return "ok";
		}

		@POST
		@Path("upload")
		@Consumes("multipart/form-data")
		public void upload(final String body) {
			seenUpload = body;
		}
	}

	private static Server server;
	private static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose a free port; the real URI is read once the server has
		// started.
		server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		final ServletContextHandler context = new ServletContextHandler();
		final DefaultResourceConfig resources = new DefaultResourceConfig(ListResource.class, CustomMoxyJSONProvider.class);
		// Turns off generated WADL, so OPTIONS requests do not get a WADL document as the reply.
		resources.getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, true);
		context.addServlet(new ServletHolder(new ServletContainer(resources)), "/*");
		server.setHandler(context);
		server.start();
		base = server.getURI().toString();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Builds a client for the running server. Authentication is switched on only when a user is
	 * given, so client(null, null) sends no credentials.
	 */
	private static JerseyClient client(final String user, final String password) {
		final JerseyClientConfig config = new JerseyClientConfig();
		config.setServerBaseURI(base);
		config.setUseAuthentication(user != null);
		config.setUserName(user);
		config.setPassword(password);
		return JerseyClient.createInstance(config);
	}

	@Test
	public void getsListAsXmlAndJson() {
		ListResource.list = new Items();
		ListResource.list.name = "fruit";
		final JerseyClient client = client(null, null);
		// With no media type given, the reply is expected as XML unmarshalled into Items; the next
		// call asks for JSON and checks the raw text.
		assertEquals("fruit", ((Items) client.get(Items.class, "lists/")).name);
		final String json = (String) client.get(String.class, "lists/7", "application/json");
		assertTrue(json, json.contains("\"name\"") && json.contains("\"fruit\""));
		ListResource.list = null;
		final ClientResponse none = (ClientResponse) client.get(ClientResponse.class, "lists/7");
		// A null list object must answer 204 No Content, not an error.
		assertEquals(204, none.getStatus());
	}

	@Test
	public void jsonProviderLeavesEObjectsToOthers() {
		final CustomMoxyJSONProvider provider = new CustomMoxyJSONProvider();
		// The provider declines Items for JSON in both directions, so EObjects are left to other
		// providers.
		assertFalse(provider.isReadable(Items.class, Items.class, new Annotation[0], MediaType.APPLICATION_JSON_TYPE));
		assertFalse(provider.isWriteable(Items.class, Items.class, new Annotation[0], MediaType.APPLICATION_JSON_TYPE));
	}

	@Test
	public void listAnswersHeadOptionsAndRefusesChanges() {
		final JerseyClient client = client(null, null);
		final WebResource list = client.getFrameworkClient().resource(base).path("lists/7");
		assertEquals(200, list.head().getStatus());
		final ClientResponse options = list.options(ClientResponse.class);
		// OPTIONS must report GET as the only allowed method.
		assertEquals("GET", options.getHeaders().getFirst("allow"));
		// Each changing method must be answered with 405 Method Not Allowed.
		for (final String method : new String[] { "PUT", "POST", "DELETE" }) {
			assertEquals(method, 405, list.method(method, ClientResponse.class).getStatus());
		}
	}

	@Test
	public void formPostCarriesBasicCredentials() {
		final JerseyClient client = client("anna", "secret");
		assertTrue(client.postBoolean(Collections.singletonMap("name", "x"), "lists/form"));
		// The header must be "Basic " followed by the Base64 form of user:password, here
		// anna:secret.
		assertEquals("Basic " + Base64.getEncoder().encodeToString("anna:secret".getBytes()), ListResource.seenAuthorization);
		// Without the name field the resource refuses the post, and postBoolean returns false
		// rather than throwing.
		assertFalse(client.postBoolean(Collections.emptyMap(), "lists/form"));
	}

	@Test
	public void uploadsFileAsMultipartFieldInChunkedMode() throws Exception {
		final File file = File.createTempFile("upload", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "hello upload".getBytes());
		final JerseyClientConfig config = new JerseyClientConfig();
		config.setServerBaseURI(base);
		// Chunked mode sends the upload body without a fixed Content-Length.
		config.setUseChunkedMode(true);
		JerseyClient.createInstance(config).uploadFile(file.getPath(), "lists/upload");
		// The received body must hold a multipart part named file together with the file's text.
		assertTrue(ListResource.seenUpload, ListResource.seenUpload.contains("name=\"file\"") && ListResource.seenUpload.contains("hello upload"));
	}

	/**
	 * A user name with a null password must make createInstance throw IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void authenticationWithoutPasswordIsRejected() {
		client("anna", null);
	}
}
