/*
 * Unchecked exception for failed index operations; LuceneIndexer wraps IOExceptions in it, naming
 * the index involved.
 */
package de.tortavex.search.index.core;

/**
 * Thrown when an index operation fails.
 */
public class SearchIndexException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SearchIndexException(String message) {
		super(message);
	}

	public SearchIndexException(String message, Throwable cause) {
		super(message, cause);
	}
}
