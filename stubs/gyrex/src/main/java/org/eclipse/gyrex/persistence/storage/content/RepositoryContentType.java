/*
 * Stand-in for Eclipse Gyrex's repository content type, written from how this program calls it: a
 * named kind of content (a media type) that a repository stores.
 */
package org.eclipse.gyrex.persistence.storage.content;

public class RepositoryContentType {

	private final String mediaType;

	public RepositoryContentType(final String mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaType() {
		return mediaType;
	}

	@Override
	public String toString() {
		return mediaType;
	}
}
