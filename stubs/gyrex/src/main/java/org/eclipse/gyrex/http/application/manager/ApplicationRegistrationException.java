/*
 * Stand-in for Eclipse Gyrex's ApplicationRegistrationException
 * (org.eclipse.gyrex.http.application.manager): thrown when an application cannot be registered
 * (unknown provider, id already registered).
 */
package org.eclipse.gyrex.http.application.manager;

public class ApplicationRegistrationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationRegistrationException(final String message) {
		super(message);
	}
}
