package de.tortavex.tdc.server.api.threadcontextregistry;

/**
 * Keeps the per-thread contexts of the server.
 */
public interface ThreadContextRegistryService {

	/**
	 * Ends the calling thread's context.
	 */
	void dispose();
}
