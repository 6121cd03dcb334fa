/*
 * Base configuration holding a persistence name, which subclasses set through the protected field.
 */
package de.tortavex.server.common.persistence;

public class PersistenceConfig {

	final public static String PERSISTENCE_NAME = "persistence.name";

	protected String persistenceName;

	public String getPersistenceName() {
		return this.persistenceName;
	}

}
