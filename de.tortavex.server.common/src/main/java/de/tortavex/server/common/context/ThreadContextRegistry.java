package de.tortavex.server.common.context;

import de.tortavex.tdc.server.api.threadcontextregistry.ThreadContextRegistryService;

/**
 * The server's ThreadContextRegistryService: the thread contexts are the ThreadContexts.
 */
public class ThreadContextRegistry implements ThreadContextRegistryService {

	@Override
	public void dispose() {
		ThreadContext.currentThreadContext().dispose();
	}
}
