/*
 * Feeds a proxy ServiceReference with automount properties to parseComponentProperties and checks
 * the definitions it returns. Keys of the form automount.application.* with no extra segment give
 * one definition, and automount.application.web.* give a second. Both definitions take
 * component.name as their provider ID, and mountpoint strings are split at commas.
 */
package de.tortavex.server.common.startup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gyrex.http.application.provider.ApplicationProvider;
import org.junit.Test;
import org.osgi.framework.ServiceReference;

/**
 * Rules of ApplicationDefinition.parseComponentProperties for automount provider properties.
 */
public class ApplicationDefinitionTest {

	/**
	 * A service reference answering only its keys and properties.
	 */
	@SuppressWarnings("unchecked")
	private static ServiceReference<ApplicationProvider> reference(final Map<String, Object> properties) {
		// getPropertyKeys returns the map's keys; any other method is answered by looking up its
		// first argument in the map.
		return (ServiceReference<ApplicationProvider>) Proxy.newProxyInstance(ApplicationDefinitionTest.class.getClassLoader(),
				new Class<?>[] { ServiceReference.class }, (proxy, method, args) -> "getPropertyKeys".equals(method.getName())
						? properties.keySet().toArray(new String[0]) : properties.get(args[0]));
	}

	@Test
	public void emptyAndDottedKeyGiveOneDefinitionEachWithSplitMountPoints() {
		final Map<String, Object> properties = new HashMap<>();
		properties.put("component.name", "provider");
		properties.put("automount", Boolean.TRUE);
		properties.put("automount.application.id", "plain");
		properties.put("automount.application.context.path", "/");
		properties.put("automount.application.mountpoints", "http:///plain");
		properties.put("automount.application.web.id", "web");
		properties.put("automount.application.web.context.path", "/web");
		properties.put("automount.application.web.mountpoints", "http:///web,http://localhost/web");

		final List<ApplicationDefinition> definitions = ApplicationDefinition.parseComponentProperties(reference(properties));
		// Sorting by application ID makes the checks independent of the order
		// parseComponentProperties returns, so index 0 is plain and index 1 is web.
		definitions.sort(Comparator.comparing(ApplicationDefinition::getApplicationId));

		assertEquals(2, definitions.size());
		assertEquals("plain", definitions.get(0).getApplicationId());
		assertEquals("provider", definitions.get(0).getProviderId());
		assertEquals("/", definitions.get(0).getContextPath());
		// A mountpoint string with no comma stays a single element.
		assertArrayEquals(new String[] { "http:///plain" }, definitions.get(0).getMountpoints());
		assertEquals("web", definitions.get(1).getApplicationId());
		assertEquals("provider", definitions.get(1).getProviderId());
		assertEquals("/web", definitions.get(1).getContextPath());
		assertArrayEquals(new String[] { "http:///web", "http://localhost/web" }, definitions.get(1).getMountpoints());
		// No option properties are given, so the web definition's options are empty.
		assertEquals(0, definitions.get(1).getOptions().size());
	}
}
