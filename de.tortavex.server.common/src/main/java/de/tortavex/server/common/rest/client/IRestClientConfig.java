package de.tortavex.server.common.rest.client;

/**
 * T is the framework configuration type; C is the type of the client that configureClientSecurity
 * secures.
 */
public interface IRestClientConfig<T, C> {

	/**
	 * Returns the framework-specific configuration.
	 *
	 * @return the framework configuration
	 */
	public T getFrameworkConfiguration();

	public boolean isUseAuthentication();

	public void configureClientSecurity(IRestClient<C> restClient);

}
