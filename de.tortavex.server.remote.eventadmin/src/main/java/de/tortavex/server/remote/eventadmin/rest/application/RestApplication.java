package de.tortavex.server.remote.eventadmin.rest.application;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;

import de.tortavex.server.remote.eventadmin.rest.resources.EventRestResource;

/**
 * JAX-RS application of the REST servlet: the event resource and the JSON provider (no WADL, which
 * would need a JAXB implementation).
 */
public class RestApplication extends DefaultResourceConfig {

	public RestApplication() {
		super(EventRestResource.class, JacksonJsonProvider.class);
		getFeatures().put(ResourceConfig.FEATURE_DISABLE_WADL, Boolean.TRUE);
	}
}
