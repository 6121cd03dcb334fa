/*
 * Stand-in for Eclipse Gyrex's context definition manager (org.eclipse.gyrex.context.definitions),
 * written from how this program calls it. The object offered as this service is also the
 * IRuntimeContextRegistry.
 */
package org.eclipse.gyrex.context.definitions;

import org.eclipse.core.runtime.IPath;

public interface IRuntimeContextDefinitionManager {

	/**
	 * @return the definition of the given path, or null when the path is not defined
	 */
	ContextDefinition getDefinition(IPath contextPath);

	/**
	 * Defines (or redefines) the context at the definition's path.
	 */
	void saveDefinition(ContextDefinition contextDefinition);
}
