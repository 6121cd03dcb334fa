/*
 * Stand-in for Eclipse Gyrex's repository base type. A repository is published as an OSGi service of
 * this type with the service property "repository.contentType" (the media type it stores) and, when
 * it serves one context only, "context.path"; PersistenceUtil looks it up from those.
 */
package org.eclipse.gyrex.persistence.storage;

public abstract class Repository {

	public static final String CONTENT_TYPE_PROPERTY = "repository.contentType";
	public static final String CONTEXT_PATH_PROPERTY = "context.path";

	private final String repositoryId;

	protected Repository(final String repositoryId) {
		this.repositoryId = repositoryId;
	}

	public String getRepositoryId() {
		return repositoryId;
	}
}
