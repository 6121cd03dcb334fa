/*
 * Stand-in for Eclipse Gyrex's NamespaceException (org.eclipse.gyrex.http.application.context):
 * thrown for an alias that is malformed or already taken.
 */
package org.eclipse.gyrex.http.application.context;

public class NamespaceException extends Exception {

	private static final long serialVersionUID = 1L;

	public NamespaceException(final String message) {
		super(message);
	}
}
