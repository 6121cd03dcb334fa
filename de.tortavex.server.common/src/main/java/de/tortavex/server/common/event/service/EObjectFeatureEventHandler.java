/*
 * Event handler that takes the EMF Notification stored under the notification property and passes
 * it to the subclass, together with the context and contentType.
 */
package de.tortavex.server.common.event.service;

import de.tortavex.server.common.constants.ServerCommonConstants;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.osgi.service.event.Event;

public abstract class EObjectFeatureEventHandler extends EMFEventHandler {
	
	@Override
	protected void doHandle(Event event, IRuntimeContext context,
			String contentType) {
		
		// A property of another type makes this cast throw ClassCastException; a missing one fails
		// the assert below.
		Notification notification = (Notification)event.getProperty(ServerCommonConstants.PROPERTY_EVENT_NOTIFICATION);
		Assert.isNotNull(notification, "No notification found in the Event");
		
		doHandle(notification, context, contentType);
		
	}

	/** this method is called with the notification carried by the event
	 * 
	 * @param notification
	 * @param context
	 * @param contentType
	 */
	protected abstract void doHandle(Notification notification,
			IRuntimeContext context, String contentType);

	
}
