/*
 * Base OSGi event handler that checks that an event carries a runtime context path and a
 * contentType, resolves the context from the registry, and passes both to the subclass's doHandle.
 */
package de.tortavex.server.common.event.service;

import de.tortavex.server.common.internal.CommonActivator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Path;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

public abstract class EMFEventHandler implements EventHandler {

	@Override
	public void handleEvent(Event event) {
		// If either property is missing, Assert throws before doHandle runs.
		Assert.isNotNull(event.getProperty(IRuntimeContext.class.getName()));
		Assert.isNotNull(event.getProperty("contentType"));

		IRuntimeContext context = CommonActivator.getIRuntimeContextRegistry()
				.get(new Path((String) event.getProperty(IRuntimeContext.class.getName())));
		String contentType = (String) event.getProperty("contentType");

		doHandle(event, context, contentType);

	}

	protected abstract void doHandle(Event event, IRuntimeContext context, String contentType);
}
