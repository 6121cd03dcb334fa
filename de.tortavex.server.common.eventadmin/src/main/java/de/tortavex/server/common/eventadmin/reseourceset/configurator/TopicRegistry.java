package de.tortavex.server.common.eventadmin.reseourceset.configurator;

/**
 * Tells the event adapters whether some registered event handler subscribes to a feature change.
 */
public interface TopicRegistry {

	/**
	 * @return true when a handler subscribes to the change of the feature path of the object of the
	 *         class and id, from oldValue to newValue
	 */
	boolean isInterestInChange(String eClass, String id, String featurepath, Object oldValue, Object newValue);
}
