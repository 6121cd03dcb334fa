/*
 * Shared string keys and enums for the server's event and persistence code: event topics, event
 * property names, entity states and configuration keys, kept as public static constants so that
 * publishers and handlers use the same values.
 */
package de.tortavex.server.common.constants;

public class ServerCommonConstants {


	/**
	 * Events carry these states as a name string under STATE_PROPERTY, and EObjectEventHandler
	 * turns that string back with valueOf, so the exact spelling of each constant is part of the
	 * event format.
	 */
	public enum EntityState {
		NEW, MODIFIED, DELETE
	}


	public final static String FEATURE_EVENT_HANDLER_NULL_STRING = "_null_";
	public final static String PROPERTY_EVENT_NOTIFICATION = "notification";
	public final static String PROPERTY_EOBJECT_FEATURE_CHANGE_TOPIC_NEW_VALUE = "newValue";
	public final static String PROPERTY_EOBJECT_FEATURE_CHANGE_TOPIC_OLD_VALUE = "oldValue";
	public final static String TOPIC_WILDCARD = "wildcard";
	public final static String STATE_PROPERTY = "state";
	public final static String EOBJECT_ID_PROPERTY = "id";
	public final static String ECLASS_URI_SEGMENT_PROPERTY = "eClass_uri_segment";
	public final static String ECLASS_PROPERTY = "eClass";
	public final static String EOBJECT_FEATURE_CHANGE_TOPIC = "de/tortavex/eObjectFeature/";
	public final static String EOBJECT_SAVE_TOPIC = "de/tortavex/eObject/"; 
	/**
	 * Built by concatenation, so the value is "de/tortavex/index/de/tortavex/eObject/" and changes whenever
	 * EOBJECT_SAVE_TOPIC changes.
	 */
	public final static String EOBJECT_INDEX_TOPIC = "de/tortavex/index/"+EOBJECT_SAVE_TOPIC;
	/**
	 * Holds the same value as UserCommonConstants.PASSWORD_RESET_TOPIC.
	 */
	public static final String USER_PASSWORD_RESET_TOPIC = "de/tortavex/passreset";
	
	
	public enum WildCardValue {
		WILDCARD;
	}
	
	public static final String EVENT_PROPERTY_SCOPE = "event.scope";
	public static final String EVENT_PROPERTY_NODE_ID = "node.id";
	public static final String EVENT_PROPERTY_NODE_LOCATION = "node.location";
	public static final String EVENT_HANDLER_REMOTE_NODE_ID = "remote.node.id";
	public static final String EVENT_SCOPE_CLOUD = "CLOUD";
	
	public static final String TEST_REMOTE_MONGO_PROCESS = "de.tortavex.test.mongod.remote";
	public static final String ECLASS_URI_PROPERTY = "eClass.uri";

	public final static String BASE_URI = "persistence.emf.base.uri";


}
