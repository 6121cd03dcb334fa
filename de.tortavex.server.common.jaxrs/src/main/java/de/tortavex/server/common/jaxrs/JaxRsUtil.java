/*
 * Guards JAX-RS request parameters: a null or disallowed value throws WebApplicationException
 * wrapping a 400 Bad Request response with a plain message.
 */
package de.tortavex.server.common.jaxrs;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

public class JaxRsUtil {
	
	public static void checkMandatoryParameter(Object object, String name) {
		if (object == null) {
			throw new WebApplicationException(
					Response.status(Status.BAD_REQUEST).entity(name + " parameter is mandatory").build());
		}
	}

	public static void checkParameterMatchesAllowedValues(Object parameterValue, String parameterName, Object ... allowedValues) {
		// Null is checked first so the equals call below cannot fail; an empty allowedValues
		// always ends in the throw.
		checkMandatoryParameter(parameterValue, parameterName);
		
		StringBuilder allowedValueString = new StringBuilder();
		for(Object allowedValue : allowedValues) {
			if (parameterValue.equals(allowedValue)) {
				return;
			}
			// For example, allowed values 1 and 2 give "[1][2]".
			allowedValueString.append('[').append(allowedValue).append(']');
		}
		
		throw new WebApplicationException(
				Response.status(Status.BAD_REQUEST).entity(parameterName + " can only be one of the following: " + allowedValueString.toString()).build());
	}
}
