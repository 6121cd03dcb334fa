/*
 * Stand-in for Eclipse Gyrex's application manager (org.eclipse.gyrex.http.application.manager),
 * written from how this program calls it. A mount URL is "http://host:port/path" or "http:///path"
 * (any host); getMounts answers them in java.net.URL external form ("http:///app" gives "http:/app").
 * Methods taking an application id throw IllegalArgumentException for an unregistered id.
 */
package org.eclipse.gyrex.http.application.manager;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.SortedSet;

import org.eclipse.gyrex.context.IRuntimeContext;

public interface IApplicationManager {

	/**
	 * Registers an application, active, that the provider with the given id creates when it starts.
	 *
	 * @throws ApplicationRegistrationException
	 *             if no such provider is registered or the id is already registered
	 */
	void register(String applicationId, String providerId, IRuntimeContext context, Map<String, String> properties)
			throws ApplicationRegistrationException;

	boolean isRegistered(String applicationId);

	/**
	 * Stops the application and removes it with its mounts.
	 */
	void unregister(String applicationId);

	/**
	 * @throws MountConflictException
	 *             if something is already mounted at the URL
	 */
	void mount(String url, String applicationId) throws MountConflictException, MalformedURLException;

	/**
	 * @throws IllegalStateException
	 *             if nothing is mounted at the URL
	 */
	void unmount(String url) throws MalformedURLException;

	/**
	 * @return a new set of the application's mount URLs (empty for an unknown id)
	 */
	SortedSet<String> getMounts(String applicationId);

	/**
	 * @return a copy of the application's properties
	 */
	Map<String, String> getProperties(String applicationId);

	/**
	 * Replaces the application's properties; they apply from its next start.
	 */
	void setProperties(String applicationId, Map<String, String> properties);

	/**
	 * Lets the application serve again; it starts on its next request.
	 */
	void activate(String applicationId);

	/**
	 * Stops the application; its mounts answer 503 until it is activated again.
	 */
	void deactivate(String applicationId);
}
