/*
 * Checked exception that carries only a message.
 */
package de.tortavex.server.common.exception;

public class MissingPersistenceConfigException extends Exception {

	private static final long serialVersionUID = 6596434429564146298L;

	public MissingPersistenceConfigException(final String message) {
		super(message);
	}

}
