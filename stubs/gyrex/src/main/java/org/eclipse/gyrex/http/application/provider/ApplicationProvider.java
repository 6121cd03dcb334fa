/*
 * Stand-in for Eclipse Gyrex's application provider (org.eclipse.gyrex.http.application.provider),
 * written from how this program calls it: an OSGi service of this type, found by the application
 * manager through its provider id, that creates the applications registered with that id.
 */
package org.eclipse.gyrex.http.application.provider;

import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.http.application.Application;

public abstract class ApplicationProvider {

	private final String id;

	protected ApplicationProvider(final String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	/**
	 * @return a new application with the given id, working in the given context
	 */
	public abstract Application createApplication(String applicationId, IRuntimeContext context) throws Exception;
}
