/*
 * Base JAX-RS resource exposing one EObject from getListObject as read-only. GET, with or without
 * an id, returns the object or 204 when it is null. HEAD answers 200, PUT, POST and DELETE answer
 * 405, and OPTIONS advertises GET only. The id segment is never passed to getListObject.
 */
package de.tortavex.server.common.rcp.connector;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HEAD;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.eclipse.emf.ecore.EObject;

public abstract class AbstractListResource {

	@GET
	@Path("/")
	public Response getWithoutId() {
		return get();
	}

	@GET
	@Path("/{id}")
	public Response get() {
		final EObject list = getListObject();
		if (list == null) {
			return Response.noContent().build();
		}
		return Response.ok(list).build();
	}

	protected abstract EObject getListObject();

	@HEAD
	@Path("/{id}")
	public Response head() {
		return Response.ok().build();
	}

	@PUT
	@Path("/{id}")
	public Response notSupportedPut() {
		return Response.status(405).build();
	}

	@POST
	@Path("/{id}")
	public Response notSupportedPost() {
		return Response.status(405).build();
	}

	@DELETE
	@Path("/{id}")
	public Response notSupportedDelte() {
		return Response.status(405).build();
	}

	@OPTIONS
	@Path("/{id}")
	public Response options(@PathParam("id") final String id, @PathParam("className") final String className) {
		return Response.ok().header("allow", "GET").build();
	}

}
