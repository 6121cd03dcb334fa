package de.tortavex.server.http.db.logger.extension.internal;

import de.tortavex.server.common.emf.service.EMFPersistenceService;
import de.tortavex.server.common.event.service.EventService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	private static EventService eventService;
	private static EMFPersistenceService emfPersistenceService;

	public void start(BundleContext context) throws Exception {
	}

	public void stop(BundleContext context) throws Exception {
	}

	public static void bindEventService(EventService eventService) {
		setEventService(eventService);
	}

	public static void unbindEventService(EventService eventService) {
		setEventService(null);
	}

	public static void bindEMFPersistenceService(EMFPersistenceService emfPersistenceService) {
		setEmfPersistenceService(emfPersistenceService);
	}

	public static void unbindEMFPersistenceService(EMFPersistenceService emfPersistenceService) {
		setEmfPersistenceService(null);
	}

	public static EventService getEventService() {
		return eventService;
	}
	
	private static void setEventService(EventService eventService) {
		Activator.eventService = eventService;
	}

	public static EMFPersistenceService getEmfPersistenceService() {
		return emfPersistenceService;
	}

	private static void setEmfPersistenceService(EMFPersistenceService emfPersistenceService) {
		Activator.emfPersistenceService = emfPersistenceService;
	}

}
