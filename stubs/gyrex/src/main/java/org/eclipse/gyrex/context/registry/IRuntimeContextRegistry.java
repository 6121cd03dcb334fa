/*
 * Stand-in for Eclipse Gyrex's context registry (org.eclipse.gyrex.context.registry), written from
 * how this program calls it.
 */
package org.eclipse.gyrex.context.registry;

import org.eclipse.core.runtime.IPath;
import org.eclipse.gyrex.context.IRuntimeContext;

public interface IRuntimeContextRegistry {

	/**
	 * @return the context for a defined path, or null when the path is not defined
	 */
	IRuntimeContext get(IPath contextPath);
}
