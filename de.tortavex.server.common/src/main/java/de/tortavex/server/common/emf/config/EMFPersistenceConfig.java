/*
 * Persistence config named "EMF" that carries a base URI, taken either from a property map under
 * BASE_URI or passed in directly. Both constructors fail through Assert when the URI ends up null.
 */
package de.tortavex.server.common.emf.config;

import de.tortavex.server.common.persistence.PersistenceConfig;

import java.util.Map;

import org.eclipse.core.runtime.Assert;

public class EMFPersistenceConfig extends PersistenceConfig {

	public static final String BASE_URI = "persistence.emf.base.uri";
	public static final String PERSISTENCE_CONFIG_NAME = "EMF";

	private final String baseUri;

	public EMFPersistenceConfig(final Map<String, ?> properties) {
		this.persistenceName = PERSISTENCE_CONFIG_NAME;
		// Throws ClassCastException if the property value is present but not a String.
		this.baseUri = (String) properties.get(BASE_URI);
		Assert.isNotNull(this.baseUri, "The EMF base Uri config is missing in the application configuration");
	}

	public EMFPersistenceConfig(final String baseUri) {
		this.persistenceName = PERSISTENCE_CONFIG_NAME;
		this.baseUri = baseUri;
		Assert.isNotNull(this.baseUri, "The EMF base Uri config is missing in the application configuration");
	}

	public String getBaseUri() {
		return this.baseUri;
	}

}
