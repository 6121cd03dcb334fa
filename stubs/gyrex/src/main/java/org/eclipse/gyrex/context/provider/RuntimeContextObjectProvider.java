/*
 * Stand-in for Eclipse Gyrex's context object providers, written for this program's needs: a
 * provider is an OSGi service of this type whose property "objectTypes" (String or String[]) names
 * the types it makes; IRuntimeContext.get(type) asks it for an object made for that context.
 */
package org.eclipse.gyrex.context.provider;

import org.eclipse.gyrex.context.IRuntimeContext;

public abstract class RuntimeContextObjectProvider {

	/** the service property that names the provided types */
	public static final String OBJECT_TYPES = "objectTypes";

	/**
	 * @return an object of the given type made for the context, or null
	 */
	public abstract Object getObject(Class<?> type, IRuntimeContext context);
}
