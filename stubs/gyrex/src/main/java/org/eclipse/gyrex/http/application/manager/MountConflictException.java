/*
 * Stand-in for Eclipse Gyrex's MountConflictException (org.eclipse.gyrex.http.application.manager):
 * thrown when an application is mounted at a URL that is already taken.
 */
package org.eclipse.gyrex.http.application.manager;

public class MountConflictException extends Exception {

	private static final long serialVersionUID = 1L;

	public MountConflictException(final String url) {
		super("already mounted: " + url);
	}
}
