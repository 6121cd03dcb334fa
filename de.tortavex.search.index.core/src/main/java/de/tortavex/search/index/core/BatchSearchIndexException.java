package de.tortavex.search.index.core;

import java.util.List;

import org.slf4j.Logger;

/**
 * Thrown after a batch operation in which single entries failed; the other entries were processed.
 */
public class BatchSearchIndexException extends SearchIndexException {

	private static final long serialVersionUID = 1L;

	private final List<Exception> failures;

	public BatchSearchIndexException(String message, List<Exception> failures) {
		super(message + ": " + failures.size() + " entries failed", failures.get(0));
		this.failures = failures;
	}

	/**
	 * Logs each failed entry as an error.
	 */
	public void logContent(Logger log) {
		for (Exception failure : failures) {
			log.error(failure.getMessage(), failure);
		}
	}
}
