/*
 * Checks the framework after startup. Every non-fragment bundle must be ACTIVE, and no component
 * description may have a configuration that is waiting for a reference or failed to activate.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.service.component.runtime.ServiceComponentRuntime;
import org.osgi.service.component.runtime.dto.ComponentConfigurationDTO;
import org.osgi.service.component.runtime.dto.ComponentDescriptionDTO;

/**
 * After the start every bundle is active and no component is unsatisfied or failed.
 */
public class ServerStartTest {

	@Test
	public void everyBundleActiveAndEveryComponentSatisfied() {
		final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
		final List<String> inactive = new ArrayList<>();
		for (final Bundle bundle : context.getBundles()) {
			// Fragments never reach ACTIVE, so bundles with a Fragment-Host header are skipped.
			if (bundle.getState() != Bundle.ACTIVE && bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
				inactive.add(bundle.getSymbolicName());
			}
		}
		assertEquals("bundles not active", new ArrayList<>(), inactive);

		final ServiceComponentRuntime scr = context.getService(context.getServiceReference(ServiceComponentRuntime.class));
		final List<String> unsatisfied = new ArrayList<>();
		int components = 0;
		for (final ComponentDescriptionDTO description : scr.getComponentDescriptionDTOs()) {
			components++;
			// A description with no configurations adds nothing here, so only existing
			// configurations are judged.
			for (final ComponentConfigurationDTO configuration : scr.getComponentConfigurationDTOs(description)) {
				if (configuration.state == ComponentConfigurationDTO.UNSATISFIED_REFERENCE
						|| configuration.state == ComponentConfigurationDTO.FAILED_ACTIVATION) {
					// The name is added once per bad configuration, so it can appear more than
					// once.
					unsatisfied.add(description.name);
				}
			}
		}
		// More than 20 descriptions must be found, so an empty or missing set of descriptors
		// cannot pass by leaving the unsatisfied list empty.
		assertTrue("components found: " + components, components > 20);
		assertEquals("components not satisfied", new ArrayList<>(), unsatisfied);
	}
}
