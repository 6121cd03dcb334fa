/*
 * Stand-in for Eclipse Gyrex's extensible application configuration
 * (org.eclipse.gyrex.http.extensible.application.configurator): what an ApplicationConfigurator
 * is told about the starting application.
 */
package org.eclipse.gyrex.http.extensible.application.configurator;

import java.util.Map;

public class ExtensibleApplicationConfig {

	private final Map<String, String> properties;

	public ExtensibleApplicationConfig(final Map<String, String> properties) {
		this.properties = properties;
	}

	/**
	 * @return the application's properties (the options given when it was registered or last set)
	 */
	public Map<String, String> getProperties() {
		return properties;
	}
}
