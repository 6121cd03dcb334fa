/*
 * JAX-RS JSON provider built on MOXy that writes formatted output and declines every EMF Resource
 * or EObject type, for both reading and writing, so JAX-RS has to choose another provider for
 * them. Every other type is left to MOXy to decide.
 */
package de.tortavex.server.common.rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.persistence.jaxb.rs.MOXyJsonProvider;

/**
 * JSON provider based on MOXy that leaves EMF resources and EObjects to other providers.
 *
 */
@Provider
@Produces(value = { "application/json" })
@Consumes(value = { "application/json" })
public class CustomMoxyJSONProvider extends MOXyJsonProvider {
	public CustomMoxyJSONProvider() {
		super();
		this.setFormattedOutput(true);
	}

	@Override
	public boolean isReadable(final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType) {
		// isAssignableFrom also matches subclasses and implementing classes, so any generated
		// EObject model class is declined as well.
		if (Resource.class.isAssignableFrom(type) || EObject.class.isAssignableFrom(type)) {
			return false;
		}
		return super.isReadable(type, genericType, annotations, mediaType);
	}

	@Override
	public boolean isWriteable(final Class<?> type, final Type genericType, final Annotation[] annotations, final MediaType mediaType) {
		if (Resource.class.isAssignableFrom(type) || EObject.class.isAssignableFrom(type)) {
			return false;
		}
		return super.isWriteable(type, genericType, annotations, mediaType);
	}
}
