package de.tortavex.search.index.core.registry;

import de.tortavex.searchindex.IndexDescriptor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Answers one descriptor for the configured classes and null for any combination holding another
 * class. Both settings are read from the component properties, else from the system properties of
 * the same name: "search.index.eClasses" (EClass names or URIs, comma separated) and
 * "search.index.id" (the descriptor id, default "default").
 */
public class ConfiguredIndexDescriptorRegistry implements IIndexDescriptorRegistry {

	public static final String E_CLASSES = "search.index.eClasses";

	public static final String ID = "search.index.id";

	private final Set<String> eClasses = new HashSet<>();

	private IndexDescriptor descriptor;

	public void activate(Map<String, Object> properties) {
		descriptor = new IndexDescriptor(getSetting(properties, ID, "default"));
		for (String eClass : getSetting(properties, E_CLASSES, "").split(",")) {
			if (!eClass.isBlank()) {
				eClasses.add(eClass.trim());
			}
		}
	}

	private String getSetting(Map<String, Object> properties, String key, String defaultValue) {
		Object value = properties.get(key);
		if (value instanceof String[]) {
			return String.join(",", (String[]) value);
		}
		return value != null ? value.toString() : System.getProperty(key, defaultValue);
	}

	@Override
	public IndexDescriptor getActiveIndexDescriptor(EObject... eObjects) {
		EClass[] classes = new EClass[eObjects.length];
		for (int i = 0; i < eObjects.length; i++) {
			classes[i] = eObjects[i].eClass();
		}
		return getActiveIndexDescriptor(classes);
	}

	@Override
	public IndexDescriptor getActiveIndexDescriptor(EClass... classes) {
		for (EClass eClass : classes) {
			if (!eClasses.contains(eClass.getName()) && !eClasses.contains(EcoreUtil.getURI(eClass).toString())) {
				return null;
			}
		}
		return descriptor;
	}
}
