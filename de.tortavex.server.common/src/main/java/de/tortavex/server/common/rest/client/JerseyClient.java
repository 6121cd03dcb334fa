/*
 * Jersey REST client built from a JerseyClientConfig. The constructor first builds the
 * ClientConfig through the overridable configureClient and then creates the client, using
 * UploadConnectionFactory in chunked mode. It then lets the config attach authentication, and
 * finally binds a WebResource to the server base URI. Each request method resolves its target path
 * against that resource. Overloads without a content type default to "application/xml", and the
 * map-based posts send url-encoded form fields.
 */
package de.tortavex.server.common.rest.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.client.urlconnection.URLConnectionClientHandler;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.file.FileDataBodyPart;

import de.tortavex.server.common.rest.CustomMoxyJSONProvider;

import java.io.File;
import java.util.Date;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.eclipse.core.runtime.Assert;

/**
 * A rest client with jersey as the client lib
 *
 */
public class JerseyClient implements IRestClient<Client> {
	private Client client;
	private final JerseyClientConfig config;
	/**
	 * Created in configureClient and handed to the Client in the constructor, so subclasses
	 * register their handler classes there.
	 */
	protected ClientConfig clientConfig;
	protected WebResource webresource;

	@SuppressWarnings("deprecation")
	protected JerseyClient(final JerseyClientConfig config) {
		this.config = config;
		// Has to run before the client is created, because the client is built from whatever
		// clientConfig holds at that moment.
		this.configureClient();
		if (this.config.isUseChunkedMode()) {
			// Chunked mode uses a URLConnectionClientHandler backed by UploadConnectionFactory.
			// Otherwise Client.create uses Jersey's default handler.
			this.client = new Client(new URLConnectionClientHandler(new UploadConnectionFactory()), this.clientConfig);
		} else {
			this.client = Client.create(this.clientConfig);
		}
		// Runs after the client exists, because the config adds its basic-auth filter to the
		// client returned by getFrameworkClient.
		this.config.configureClientSecurity(this);
		// Every request calls path(targetPath) on this resource, so target paths are relative to
		// the configured server base URI.
		this.webresource = this.client.resource(config.getServerBaseURI());

	}

	/**
	 * Override this method in subclasses to register rest handler classes. E.g. this.clientConfig.getClasses().add(MyRestHandler.class);
	 */
	protected void configureClient() {
		this.clientConfig = new DefaultClientConfig();
		this.clientConfig.getClasses().add(CustomMoxyJSONProvider.class);
	}

	/**
	 * Eaasy enabling debuging output mode. Writes to system out.
	 */
	public void enableDebugLoggin() {
		// The filter logs the requests sent after this call.
		this.client.addFilter(new LoggingFilter(System.out));
	}

	public static JerseyClient createInstance(final JerseyClientConfig config) {
		return new JerseyClient(config);
	}

	@Override
	public Client getFrameworkClient() {
		return this.client;
	}

	@Override
	public Object uploadFile(final String filePath, final String targetPath) {
		Assert.isNotNull(filePath);
		Assert.isNotNull(targetPath);
		final File uploadFile = new File(filePath);
		final FormDataMultiPart part = new FormDataMultiPart();

		// The multipart field is named "file" and carries the local file name, with the current
		// time as its creation date.
		final FormDataContentDisposition contentDisposition = FormDataContentDisposition.name("file").creationDate(new Date()).fileName(uploadFile.getName()).build();
		final FileDataBodyPart filePart = new FileDataBodyPart("file", uploadFile, MediaType.APPLICATION_OCTET_STREAM_TYPE);
		filePart.setFormDataContentDisposition(contentDisposition);
		part.bodyPart(filePart);
		// The server's reply is not read back, and the method returns null whatever the server
		// answers.
		this.webresource.path(targetPath).type("multipart/form-data").post(part);

		return null;
	}

	@Override
	public Object post(final Object object, final String targetPath) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		// Uses "application/xml" for both the request body and the Accept header.
		return this.post(object, targetPath, "application/xml");
	}

	@Override
	public Object post(final Object object, final String targetPath, final String contentType) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		Assert.isNotNull(contentType);
		// The response is read back as the request object's own class, so the server must answer
		// with that type in the same media type.
		return this.webresource.path(targetPath).type(contentType).accept(contentType).post(object.getClass(), object);
	}

	public <T> T post(final Object object, final Class<T> returnType, final String targetPath, final String contentType) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		Assert.isNotNull(contentType);
		// Sends and accepts the same media type.
		return this.post(object, returnType, targetPath, contentType, contentType);
	}

	public <T> T post(final Object object, final Class<T> returnType, final String targetPath, final String sendContentType, final String acceptContentType) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		Assert.isNotNull(sendContentType);
		Assert.isNotNull(acceptContentType);
		return this.webresource.path(targetPath).type(sendContentType).accept(acceptContentType).post(returnType, object);
	}

	public <T> T post(final Object object, final Class<T> returnType, final String targetPath, final String sendContentType, final String acceptContentType, final Map<String, String> header) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		Assert.isNotNull(sendContentType);
		Assert.isNotNull(acceptContentType);
		Assert.isNotNull(header);
		// Header entries are added after the content type and Accept settings; an empty map adds
		// no extra headers.
		final WebResource.Builder builder = this.webresource.path(targetPath).type(sendContentType).accept(acceptContentType);
		for (final Map.Entry<String, String> entry : header.entrySet()) {
			builder.header(entry.getKey(), entry.getValue());
		}
		return builder.post(returnType, object);
	}

	@Override
	public Object get(final Class<?> resultClass, final String targetPath) {
		Assert.isNotNull(targetPath);
		Assert.isNotNull(resultClass);
		// Defaults the Accept type to "application/xml".
		return this.get(resultClass, targetPath, "application/xml");

	}

	@Override
	public Object get(final Class<?> resultClass, final String targetPath, final String contentType) {
		Assert.isNotNull(targetPath);
		Assert.isNotNull(resultClass);
		// With a null content type no Accept type is set, and the response is read as resultClass
		// in whatever format the server returns.
		if (contentType != null) {
			return this.webresource.path(targetPath).accept(contentType).get(resultClass);
		} else {
			return this.webresource.path(targetPath).get(resultClass);
		}
	}

	@Override
	public Object delete(final Class<?> clazz, final String targetPath) {
		Assert.isNotNull(targetPath);
		// Always accepts "text/plain" and reads the response as clazz.
		final String mediaType = "text/plain";
		return this.webresource.path(targetPath).accept(mediaType).delete(clazz);
	}

	@Override
	public Object delete(final Object object, final String targetPath) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		// Defaults the Accept type to "application/xml".
		return this.delete(object, targetPath, "application/xml");
	}

	@Override
	public Object delete(final Object object, final String targetPath, final String contentType) {
		Assert.isNotNull(object);
		Assert.isNotNull(targetPath);
		Assert.isNotNull(contentType);
		// The object is sent as the DELETE entity, and the content type is used only as the Accept
		// header. No response is read, and null is returned.
		this.webresource.path(targetPath).accept(contentType).delete(object);
		return null;
	}

	public boolean postBoolean(final Map<String, String> params, final String targetPath) {
		// Posts the map as url-encoded form data and returns true only for a 200 OK status.
		return this.post(params, targetPath, "application/x-www-form-urlencoded");
	}

	public boolean post(final Map<String, String> params, final String targetPath, final String contentType) {
		final MultivaluedMapImpl formData = new MultivaluedMapImpl();

		// Each entry becomes one form field; a null params map throws a NullPointerException here.
		for (final Map.Entry<String, String> entry : params.entrySet()) {
			formData.add(entry.getKey(), entry.getValue());
		}
		final ClientResponse response = this.webresource.path(targetPath).type(contentType).post(ClientResponse.class, formData);
		// only the status is read; closing frees the connection
		response.close();
		// Only an exact 200 counts as success, so a 201 or 204 returns false.
		if (response.getClientResponseStatus().equals(ClientResponse.Status.OK)) {
			return true;
		}
		return false;

	}

	/**
	 * Will return a ClientReponse
	 *
	 * @param params
	 * @param targetPath
	 * @return
	 */
	public Object postObject(final Map<String, String> params, final String targetPath) {

		final MultivaluedMapImpl formData = new MultivaluedMapImpl();

		for (final Map.Entry<String, String> entry : params.entrySet()) {
			formData.add(entry.getKey(), entry.getValue());
		}
		// Returns the ClientResponse unclosed, leaving its status, its entity and closing it to
		// the caller.
		return this.webresource.path(targetPath).type("application/x-www-form-urlencoded").post(ClientResponse.class, formData);
	}

}
