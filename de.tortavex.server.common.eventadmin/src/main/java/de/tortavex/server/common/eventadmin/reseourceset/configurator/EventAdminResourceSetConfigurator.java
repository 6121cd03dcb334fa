/*
 * Configures each EMF resource set to use ID attributes as primary keys and attaches an
 * EventAdminBridgeAdapter to it. The same instance serves as the TopicRegistry those adapters
 * consult. activate opens an OSGi ServiceTracker for EventHandler services whose customizer groups
 * registrations by eClass, and the registry methods read those groups, so activate must run before
 * any lookup. EventService is injected through set/unset.
 */
package de.tortavex.server.common.eventadmin.reseourceset.configurator;

import de.tortavex.server.common.constants.ServerCommonConstants;
import de.tortavex.server.common.emfjson.reseourceset.configurator.adapter.EventAdminBridgeAdapter;
import de.tortavex.server.common.emfjson.reseourceset.configurator.tracker.EventHandlerTrackerCustomerizer;
import de.tortavex.server.common.event.service.EventService;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.event.EventHandler;
import org.osgi.util.tracker.ServiceTracker;

public class EventAdminResourceSetConfigurator implements ResourceSetConfigurator, TopicRegistry {

	private EventService eventService;

	private EventHandlerTrackerCustomerizer eventHandlerTrackerCustomerizer;

	private ServiceTracker<EventHandler, EventHandler> eventHandlerTracker;

	@Override
	public void configureResourceSet(ResourceSet resourceSet) {
		resourceSet.getLoadOptions().put("USE_ID_ATTRIBUTE_AS_PRIMARY_KEY", Boolean.TRUE);

		// The adapter keeps its own reference to the current eventService, so a later
		// setEventService call does not reach adapters already attached.
		resourceSet.eAdapters().add(new EventAdminBridgeAdapter(this, eventService));
	}

	public void activate() {
		BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
		eventHandlerTrackerCustomerizer = new EventHandlerTrackerCustomerizer(bundleContext);
		eventHandlerTracker = new ServiceTracker(bundleContext, EventHandler.class.getName(),
				eventHandlerTrackerCustomerizer);
		eventHandlerTracker.open();
	}

	public void deactivate() {
		// Only the tracker is closed; the customizer and its collected registrations remain
		// referenced.
		eventHandlerTracker.close();
	}

	public void setEventService(EventService eventService) {
		this.eventService = eventService;
	}

	public void unsetEventService(EventService eventService) {
		this.eventService = null;
	}

	public boolean isTopicRegistered(String uri) {
		// Only the first slash-separated segment is checked, so "person/42/name" asks whether any
		// handler is registered for "person".
		String[] splitUri = uri.split("/");
		String eClass = splitUri[0];
		if (eventHandlerTrackerCustomerizer.getPoJosByEclass().containsKey(eClass)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if any registration for eClass, with id "wildcard" or equal to the given id,
	 * matches the change's feature path and value filters. Paths are compared segment by segment,
	 * and a "*" segment matches the rest of the path. Without "*", every segment must match and
	 * both paths must end at the same index; then the old and new value filters apply. For
	 * example, ["address","*"] matches "address/street", while ["address"] does not, because the
	 * lengths differ.
	 */
	@Override
	public boolean isInterestInChange(String eClass, String id, String featurepath, Object oldValue, Object newValue) {
		String[] features = featurepath.split("/");
		int endIndex = features.length - 1;

		if (eventHandlerTrackerCustomerizer.getPoJosByEclass().get(eClass) != null) {
			for (EventHandlerTrackerCustomerizer.PoJo pojo : eventHandlerTrackerCustomerizer
					.getPoJosByEclass().get(eClass)) {
				// The id check runs for every registration under the eClass.
				if ("wildcard".equals(pojo.id)
						|| id.equals(pojo.id)) {
					for (int i = 0; i < pojo.featurePath.size(); i++) {
						int pojoEndIndex = pojo.featurePath.size() - 1;
						// A registered path longer than the change's path cannot match, for
						// example ["address","street","x"] against "address/street".
						if (i <= endIndex) {
							String registeredFeature = pojo.featurePath.get(i);
							String curFeature = features[i];
							if (registeredFeature.equals("*")) {
								return true;
							}
							if (registeredFeature.equals(curFeature)) {

								if (i == pojoEndIndex && i == endIndex) {
									// WILDCARD accepts any value, a null filter requires a null
									// value, and any other filter is compared with equals.
									if (pojo.oldValueFilter == ServerCommonConstants.WildCardValue.WILDCARD
											&& pojo.newValueFilter == ServerCommonConstants.WildCardValue.WILDCARD) {
										return true;
									} else if (pojo.oldValueFilter == ServerCommonConstants.WildCardValue.WILDCARD
											&& pojo.newValueFilter != ServerCommonConstants.WildCardValue.WILDCARD) {
										if (pojo.newValueFilter == null) {
											if (newValue == null) {
												return true;
											}
										} else if (pojo.newValueFilter.equals(newValue)) {
											return true;
										}
									} else if (pojo.oldValueFilter != ServerCommonConstants.WildCardValue.WILDCARD
											&& pojo.newValueFilter == ServerCommonConstants.WildCardValue.WILDCARD) {
										if (pojo.oldValueFilter == null) {
											if (oldValue == null) {
												return true;
											}
										} else if (pojo.oldValueFilter.equals(oldValue)) {
											return true;
										}
									} else if (pojo.oldValueFilter != ServerCommonConstants.WildCardValue.WILDCARD
											&& pojo.newValueFilter != ServerCommonConstants.WildCardValue.WILDCARD) {
										// Both filters are given, so both old and new values must
										// match.
										boolean oldEquals = false;
										boolean newEquals = false;
										if (pojo.oldValueFilter == null) {
											if (oldValue == null) {
												oldEquals = true;
											}
										} else {
											if (pojo.oldValueFilter.equals(oldValue)) {
												oldEquals = true;
											}
										}
										if (pojo.newValueFilter == null) {
											if (newValue == null) {
												newEquals = true;
											}
										} else {
											if (pojo.newValueFilter.equals(newValue)) {
												newEquals = true;
											}
										}
										if (oldEquals && newEquals) {
											return true;
										}
									}
								}

							} else {
								// A differing segment rules out this registration; the loop moves
								// on to the next one.
								break;
							}
						} else {
							break;
						}

					}
				}

			}
			// No registration under this eClass matched.
			return false;
		} else {
			return false;
		}

	}
	
	

}
