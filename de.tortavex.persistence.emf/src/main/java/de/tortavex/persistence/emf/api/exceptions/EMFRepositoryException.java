package de.tortavex.persistence.emf.api.exceptions;

/**
 * Thrown when a repository cannot read or write its store.
 */
public class EMFRepositoryException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public EMFRepositoryException(String message) {
		super(message);
	}

	public EMFRepositoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
