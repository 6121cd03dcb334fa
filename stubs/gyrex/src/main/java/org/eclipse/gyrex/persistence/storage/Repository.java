/*
 * Stand-in for Eclipse Gyrex's repository base type. A repository is published as an OSGi service of
 * this type with the service property "repository.contentType" (the media type it stores);
 * PersistenceUtil looks it up by that.
 */
package org.eclipse.gyrex.persistence.storage;

public abstract class Repository {

	public static final String CONTENT_TYPE_PROPERTY = "repository.contentType";
}
