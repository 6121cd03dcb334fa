package de.tortavex.server.remote.eventadmin.rest.application;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import de.tortavex.server.remote.eventadmin.rest.resources.EventRestResource;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

/**
 * JAX-RS application of the REST servlet: the event resource and the JSON provider.
 */
public class RestApplication extends Application {

	@Override
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> classes = new HashSet<>();
		classes.add(EventRestResource.class);
		classes.add(JacksonJsonProvider.class);
		return classes;
	}
}
