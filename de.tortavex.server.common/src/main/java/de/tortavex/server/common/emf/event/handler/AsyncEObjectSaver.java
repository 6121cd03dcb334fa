/*
 * Event handler that saves the EObjects carried by an OSGi event. It puts a config built from the
 * event's base URI property, plus the given runtime context, into the thread's context, then
 * saves. The context is disposed in a finally block, so the thread does not keep these values
 * after the event, even when saving throws.
 */
package de.tortavex.server.common.emf.event.handler;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.config.EMFPersistenceConfig;
import de.tortavex.server.common.event.service.AdaptableEvent;
import de.tortavex.server.common.event.service.EMFEventHandler;
import de.tortavex.server.common.internal.CommonActivator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;

public class AsyncEObjectSaver extends EMFEventHandler {

	@Override
	protected void doHandle(final Event event, final IRuntimeContext context, final String contentType) {
		// the persistence service reads the base URI and context from this thread's context
		final ThreadContext threadContext = ThreadContext.currentThreadContext();
		// A missing base URI property makes the config constructor's assertion fail before
		// anything is saved.
		threadContext.setEMFPersistenceConfig(new EMFPersistenceConfig((String) event.getProperty(EMFPersistenceConfig.BASE_URI)));
		threadContext.setIRuntimeContext(context);
		try {
			save(event);
		} finally {
			threadContext.dispose();
		}
	}

	private void save(final Event event) {

		final AdaptableEvent adaptableEvent = new AdaptableEvent(event);
		// An EObject array adapter takes precedence. Otherwise the single EObject adapter is
		// wrapped in a one-element array, so the persistence service receives an array in both
		// cases.
		final EObject[] eObjects = (EObject[]) adaptableEvent.getAdapter(EObject[].class);
		if (eObjects != null) {
			CommonActivator.getEmfPersistenceService().saveEObject(eObjects);
		} else {
			final EObject eObject = (EObject) adaptableEvent.getAdapter(EObject.class);
			CommonActivator.getEmfPersistenceService().saveEObject(new EObject[] { eObject });
		}
	}

}
