/*
 * Stand-in for Eclipse Gyrex's runtime context (org.eclipse.gyrex.context), written from how this
 * program calls it: a context is named by its path and answers context-specific objects by type.
 */
package org.eclipse.gyrex.context;

import org.eclipse.core.runtime.IPath;

public interface IRuntimeContext {

	/**
	 * @return the context path, e.g. "/" or "/app"
	 */
	IPath getContextPath();

	/**
	 * Answers the object of the given type for this context: one a provider made for this context,
	 * else the OSGi service of that type, or null.
	 */
	<T> T get(Class<T> type);
}
