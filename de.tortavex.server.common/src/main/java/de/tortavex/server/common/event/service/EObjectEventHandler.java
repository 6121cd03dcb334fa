/*
 * Handles events about stored objects: it requires an EClass URI and an object id in the event,
 * resolves the EClass in a fresh resource set from the context's factory, and hands the class, id,
 * context, contentType and entity state to the subclass.
 */
package de.tortavex.server.common.event.service;

import de.tortavex.server.common.constants.ServerCommonConstants;
import de.tortavex.server.common.internal.CommonActivator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.osgi.service.event.Event;

public abstract class EObjectEventHandler extends EMFEventHandler {


	public void activate() {
	}

	@Override
	protected void doHandle(Event event, IRuntimeContext context, String contentType) {
		Assert.isNotNull(event.getProperty(ServerCommonConstants.ECLASS_URI_PROPERTY));
		Assert.isNotNull(event.getProperty(ServerCommonConstants.EOBJECT_ID_PROPERTY));


		ResourceSetFactory resourceSetFactory = context.get(ResourceSetFactory.class);

		EClass eClass = (EClass) resourceSetFactory.createResourceSet().getEObject(URI.createURI((String) event.getProperty(ServerCommonConstants.ECLASS_URI_PROPERTY)),
				true);

		try {

			// STATE_PROPERTY must hold an EntityState name such as "MODIFIED"; a missing or
			// unknown value makes valueOf throw.
			this.doHandle(eClass, (String) event.getProperty(ServerCommonConstants.EOBJECT_ID_PROPERTY), context, contentType,
					ServerCommonConstants.EntityState.valueOf((String) event.getProperty(ServerCommonConstants.STATE_PROPERTY) ));

		} finally {
			// Runs even when handling throws, and disposes the thread context registry service
			// after each event.
			CommonActivator.getThreadContextRegistryService().dispose();

		}

	}

	protected abstract void doHandle(EClass eClass, String id, IRuntimeContext context, String contentType,
			ServerCommonConstants.EntityState state);
}
