package de.tortavex.persistence.emf.api.exceptions;

/**
 * Thrown when a repository holds no object for a requested id.
 */
public class NoContentException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoContentException(String message) {
		super(message);
	}
}
