/*
 * Tracks EventService and EMFPersistenceService through CommonActivator.track and exposes the
 * current instance of each through static getters. start opens the trackers and stop closes them.
 * The bind methods, handed to the trackers as callbacks, store a service in its static field. The
 * unbind methods set the field back to null.
 */
package de.tortavex.server.http.db.logger.extension.internal;

import de.tortavex.server.common.emf.service.EMFPersistenceService;
import de.tortavex.server.common.event.service.EventService;
import de.tortavex.server.common.internal.CommonActivator;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class Activator implements BundleActivator {

	/**
	 * Static so callers without the activator instance can reach the service; the field is null
	 * until a bind and again after an unbind.
	 */
	private static EventService eventService;
	private static EMFPersistenceService emfPersistenceService;

	/**
	 * Kept so that stop closes exactly the trackers that start opened.
	 */
	private ServiceTracker<?, ?>[] trackers;

	public void start(BundleContext context) throws Exception {
		// Each tracker gets a bind method as its callback; no tracking happens until the trackers
		// are opened below.
		trackers = new ServiceTracker<?, ?>[] { CommonActivator.track(context, EventService.class, Activator::bindEventService),
				CommonActivator.track(context, EMFPersistenceService.class, Activator::bindEMFPersistenceService) };
		for (ServiceTracker<?, ?> tracker : trackers) {
			tracker.open();
		}
	}

	public void stop(BundleContext context) throws Exception {
		// stop relies on start having run, since trackers is assigned only there.
		for (ServiceTracker<?, ?> tracker : trackers) {
			tracker.close();
		}
	}

	public static void bindEventService(EventService eventService) {
		setEventService(eventService);
	}

	/**
	 * The argument is ignored; the field is cleared whichever instance is passed.
	 */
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
