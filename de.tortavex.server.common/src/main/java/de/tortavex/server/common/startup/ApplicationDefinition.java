/*
 * Holds one HTTP application to mount (its id, provider id, context path, mount points and
 * options) and builds such definitions from the properties of an ApplicationProvider service
 * reference. parseComponentProperties first asks getApplicationSubKeys for one sub-key per
 * "automount.application.…id" property. It then reads the id, context path and mount points stored
 * under each sub-key, and takes the provider id from "component.name".
 */
package de.tortavex.server.common.startup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.osgi.framework.ServiceReference;

public class ApplicationDefinition {

	private final String contextPath;
	private final String[] mountpoints;
	private final String applicationId;
	/**
	 * The map is stored as passed, not copied, and getOptions hands out this same instance, so
	 * callers that add entries change the definition's options.
	 */
	private Map<String, String> options;
	private final String providerId;

	/**
	 * Wraps the single mount point in a one-element array. Null options become an empty map that
	 * takes options (ApplicationResource adds the base URI), so getOptions never returns null.
	 */
	public ApplicationDefinition(String applicationId, String providerId, String contextPath, String mountPoint,
			Map<String, String> options) {
		this.applicationId = applicationId;
		this.providerId = providerId;

		this.contextPath = contextPath;
		this.mountpoints = new String[] { mountPoint };
		if (options != null) {
			this.options = options;
		} else {
			this.options = new HashMap<>();
		}
	}

	public ApplicationDefinition(String applicationId, String providerId, String contextPath, String[] mountPoints,
			Map<String, String> options) {
		this.applicationId = applicationId;
		this.providerId = providerId;
		this.contextPath = contextPath;
		this.mountpoints = mountPoints;
		if (options != null) {
			this.options = options;
		} else {
			this.options = new HashMap<>();
		}
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getProviderId() {
		return providerId;
	}

	public String getContextPath() {
		return contextPath;
	}

	public String[] getMountpoints() {
		return mountpoints;
	}

	public Map<String, String> getOptions() {
		return options;
	}

	public static List<ApplicationDefinition> parseComponentProperties(ServiceReference<ApplicationProvider> reference) {
		final List<String> subKeys = getApplicationSubKeys(reference);
		final List<ApplicationDefinition> definitions = new ArrayList<>(subKeys.size());
		for (String key : subKeys) {

			// Every definition from one reference shares the same provider id.
			final String providerId = (String) reference.getProperty("component.name");
			final String applicationId = (String) reference
					.getProperty("automount.application." + key + "id");
			final String contextPath = (String) reference
					.getProperty("automount.application." + key + "context.path");
			final String mountpointsString = (String) reference
					.getProperty("automount.application." + key + "mountpoints");
			// Splits on commas without trimming, so "a, b" yields "a" and " b".
			// Without the property the mount points stay null, so the application id gives the default.
			String[] mountpoints = mountpointsString != null ? mountpointsString.split(",") : null;
			definitions.add(new ApplicationDefinition(applicationId, providerId, contextPath, mountpoints, null));
		}
		return definitions;
	}

	/**
	 * Sub-keys keep their trailing dot so that prefix + sub-key + "id" rebuilds the property name:
	 * "automount.application.shop.id" gives "shop.", while "automount.application.id" gives "".
	 * Both "a.id" and "a.b.id" give "a.", so the list can hold duplicates, in the order
	 * getPropertyKeys returns the keys.
	 */
	private static List<String> getApplicationSubKeys(ServiceReference<ApplicationProvider> reference) {
		List<String> subKeys = new LinkedList<>();
		for (String key : reference.getPropertyKeys()) {
			if (key.startsWith("automount.application.") && key.endsWith(".id")) {
				String cutKey = key.substring("automount.application.".length());
				if (cutKey.indexOf('.') == -1) {
					subKeys.add("");
				} else {
					cutKey = cutKey.substring(0, cutKey.indexOf('.') + 1);
					subKeys.add(cutKey);
				}
			}
		}
		return subKeys;
	}
}
