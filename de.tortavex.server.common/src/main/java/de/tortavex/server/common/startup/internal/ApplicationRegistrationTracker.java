/*
 * Tracks ApplicationProvider services and mounts the applications described in the properties of
 * those whose "automount" property is true. addingService parses the definitions and hands each
 * one to SetupHelper.mountApplications, then returns the service object so the tracker keeps
 * following the provider. removedService releases that object again. Returning null leaves a
 * provider untracked.
 */
package de.tortavex.server.common.startup.internal;

import de.tortavex.server.common.internal.CommonActivator;
import de.tortavex.server.common.startup.ApplicationDefinition;
import de.tortavex.server.common.startup.SetupHelper;

import java.net.MalformedURLException;
import java.util.List;

import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mounts the applications of tracked ApplicationProvider services that have
 * automount enabled.
 */
public class ApplicationRegistrationTracker implements ServiceTrackerCustomizer<ApplicationProvider, ApplicationProvider> {

	private final static Logger LOG = LoggerFactory.getLogger(ApplicationRegistrationTracker.class);
	private final static String AUTOMOUNT = "automount";

	@Override
	public ApplicationProvider addingService(ServiceReference<ApplicationProvider> reference) {
		// The property must be a Boolean; any other type throws a ClassCastException that is not
		// caught here.
		if (reference.getProperty(AUTOMOUNT) != null && (Boolean) reference.getProperty(AUTOMOUNT)) {
			LOG.info("Found ApplicationProvider with automount active {}", reference.getProperty("component.name"));
			try {
				final List<ApplicationDefinition> definitions = ApplicationDefinition.parseComponentProperties(reference);
				for (ApplicationDefinition definition : definitions) {
					// One call per definition, so each definition gets its own context check and
					// pause.
					SetupHelper.mountApplications(CommonActivator.getBundleContext(), definition);
				}
				return CommonActivator.getBundleContext().getService(reference);
			} catch (IllegalArgumentException e) {
				LOG.error("unnable to Mount Application " + reference.getProperty("component.name"), e);
			} catch (MalformedURLException e) {
				LOG.error("unnable to Mount Application " + reference.getProperty("component.name"), e);
			}
		}
		return null;
	}

	/**
	 * Property changes after the provider was added do not trigger any remounting.
	 */
	@Override
	public void modifiedService(ServiceReference<ApplicationProvider> reference, ApplicationProvider service) {

	}

	/**
	 * Removing the provider releases it and leaves its applications registered and mounted.
	 */
	@Override
	public void removedService(ServiceReference<ApplicationProvider> reference, ApplicationProvider service) {
		CommonActivator.getBundleContext().ungetService(reference);
	}
}
