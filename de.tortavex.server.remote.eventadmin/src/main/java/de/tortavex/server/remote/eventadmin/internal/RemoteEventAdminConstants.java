/*
 * Path segments shared by the event sender and the receiving servlet and resource.
 */
package de.tortavex.server.remote.eventadmin.internal;

public class RemoteEventAdminConstants {

	public static final String EVENT_SERVLET_PATH = "/remoteEventAdmin";
	public static final String EVENT_RESOURCE_PATH = "/event";

	
}
