/*
 * Settings for building a JerseyClient: the server base URI, chunked mode, and optional basic-auth
 * credentials. It also holds its own DefaultClientConfig, preloaded at construction with the
 * Jersey multipart provider classes, to which registerHandlerClass adds more. The client calls
 * configureClientSecurity once it exists, and an HTTP basic-auth filter is added only when
 * authentication is turned on.
 */
package de.tortavex.server.common.rest.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.multipart.impl.MultiPartConfigProvider;
import com.sun.jersey.multipart.impl.MultiPartReaderClientSide;
import com.sun.jersey.multipart.impl.MultiPartWriter;

public class JerseyClientConfig implements IRestClientConfig<ClientConfig, Client> {

	private boolean useAuthentication = false;
	private boolean useChunkedMode = false;
	private String userName;
	private String password;
	private String serverBaseURI;

	private final ClientConfig config = new DefaultClientConfig();

	@Override
	public ClientConfig getFrameworkConfiguration() {
		return this.config;
	}

	@Override
	public boolean isUseAuthentication() {
		return this.useAuthentication;
	}

	@Override
	public void configureClientSecurity(final IRestClient<Client> client) {
		// The null check comes before the authentication flag, so a null client is rejected even
		// when authentication is off.
		if (client == null) {
			throw new IllegalArgumentException("Client parameter must not be null");
		}

		final Client jerseyClient = client.getFrameworkClient();

		if (!this.isUseAuthentication()) {
			return;
		}

		// Credentials are checked only when authentication is enabled; a missing user name or
		// password throws instead of sending incomplete credentials.
		if (this.userName == null || this.password == null) {
			throw new IllegalArgumentException("Could not retrieve all user credentials");
		}

		final HTTPBasicAuthFilter authenticationFilter = new HTTPBasicAuthFilter(this.userName, this.password);

		// The filter adds the basic-auth credentials to each request made through this client.
		jerseyClient.addFilter(authenticationFilter);
	}

	/**
	 * Registers a rest handler class.
	 *
	 * @param configClass
	 */
	public void registerHandlerClass(final Class<?> configClass) {
		this.config.getClasses().add(configClass);
	}

	public void setUseAuthentication(final boolean useAuthentication) {
		this.useAuthentication = useAuthentication;
	}

	public String getServerBaseURI() {
		return this.serverBaseURI;
	}

	public void setServerBaseURI(final String serverBaseURI) {
		this.serverBaseURI = serverBaseURI;
	}

	public boolean isUseChunkedMode() {
		return this.useChunkedMode;
	}

	public void setUseChunkedMode(final boolean useChunkedMode) {
		this.useChunkedMode = useChunkedMode;
	}

	/**
	 * The multipart reader, writer and config provider are registered here, so
	 * getFrameworkConfiguration always includes them.
	 */
	public JerseyClientConfig() {
		this.initDefaultConfig();
	}

	private void initDefaultConfig() {
		this.config.getClasses().add(MultiPartConfigProvider.class);
		this.config.getClasses().add(MultiPartReaderClientSide.class);
		this.config.getClasses().add(MultiPartWriter.class);
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

}
