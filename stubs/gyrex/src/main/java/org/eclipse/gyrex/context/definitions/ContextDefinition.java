/*
 * Stand-in for Eclipse Gyrex's context definition (org.eclipse.gyrex.context.definitions), written
 * from how this program calls it: a context path with a name, saved through the
 * IRuntimeContextDefinitionManager.
 */
package org.eclipse.gyrex.context.definitions;

import org.eclipse.core.runtime.IPath;

public class ContextDefinition {

	private final IPath path;
	private String name;

	public ContextDefinition(final IPath path) {
		this.path = path;
	}

	public IPath getPath() {
		return path;
	}

	public void setName(final String name) {
		this.name = name;
	}
}
