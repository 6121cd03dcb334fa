/*
 * Builds an EClass registry from component properties and publishes two factory configurations
 * tied to its id. activate logs the properties and then resolves the runtime context first,
 * because the EClass URIs are loaded through a ResourceSetFactory taken from that context. It then
 * resolves the content type, reads the id and filter, and finally creates or updates the cloud
 * indexer and node online handler configurations, whose properties embed the id. The configuration
 * admin and context registry sit in static fields filled by the bind methods and must be bound
 * before activate. deactivate clears the state and deletes both configurations.
 */
package de.tortavex.server.search.eclass.registry.impl;

import de.tortavex.persistence.emf.server.helper.DIMPersistenceUtil;
import de.tortavex.server.search.eclass.registry.IEClassRegistry;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipse.gyrex.persistence.storage.content.RepositoryContentType;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.cm.ConfigurationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EClassRegistryImpl implements IEClassRegistry {

	private final static Logger LOG = LoggerFactory.getLogger(EClassRegistryImpl.class.getName());

	/**
	 * Static, so every instance shares the last bound ConfigurationAdmin, and an unbind nulls it
	 * for all of them.
	 */
	private static ConfigurationAdmin configurationAdmin;

	/**
	 * Filled in the order of the eClassUris list by addEClassURIs; the getter hands out this list
	 * itself, and deactivate clears it.
	 */
	private final List<EClass> eClasss = new LinkedList<EClass>();

	private IRuntimeContext runtimeContext;

	private RepositoryContentType contentType;

	private String id;

	/**
	 * Either the first existing configuration matching the cloud indexer id or a newly created
	 * factory configuration; deleted on deactivate.
	 */
	private Configuration cloudIndexerConfiguration;

	private String indexerFilter;

	private Configuration nodeOnlineHandlerConfiguration;

	private static IRuntimeContextRegistry contextRegistry;

	public String getId() {
		return id;
	}

	public List<EClass> getSupportedEClassesToHandle() {
		return eClasss;
	}

	public IRuntimeContext getRuntimeContext() {
		return runtimeContext;
	}

	public RepositoryContentType getContentType() {
		return contentType;
	}

	public String getIndexServiceFilter() {
		return indexerFilter;
	}

	@SuppressWarnings("unchecked")
	public void activate(Map<String, Object> properties) throws ConfigurationException, IOException {
		LOG.info("Activating EClassRegistry with properties: ");
		for (Map.Entry<String, Object> entry : properties.entrySet()) {
			LOG.info("\t{} : {}", entry.getKey(), entry.getValue());
		}
		BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// Must run before addEClassURIs, which takes its ResourceSetFactory from the runtime
		// context set here.
		configureRuntimeContext(properties, bundleContext);
		addEClassURIs(properties, bundleContext);
		configureContentType(properties);
		// The id must be set before the two configuration steps below, which build their filters
		// and properties from getId().
		id = getProperty(properties, ID);
		indexerFilter = getProperty(properties, INDEXER_FILTER);
		createCloudIndexerConfiguration();
		createNodeOnlineHandlerConfiguration();
	}

	private void createCloudIndexerConfiguration() throws IOException {
		LOG.debug("Creating cloud indexer cloudIndexerConfiguration");
		try {
			try {
				// Looks for an existing configuration whose id is the registry id plus
				// .cloud.indexer; for example, registry id products gives the filter
				// (id=products.cloud.indexer). When a match is found it is reused instead of a new
				// one being added.
				Configuration[] configurations = getConfigurationAdmin().listConfigurations(
						"(id=" + getId() + ".cloud.indexer)");
				if (configurations != null && configurations.length > 0) {
					// With several matches, only the first is taken.
					cloudIndexerConfiguration = configurations[0];
				}
			} catch (InvalidSyntaxException e) {
				// A malformed filter is only logged; if the field is still null, a new factory
				// configuration is created below.
				LOG.error("Error while parsing filter to find existing cloud indexer condiguration");
			}
			if (cloudIndexerConfiguration == null) {
				cloudIndexerConfiguration = getConfigurationAdmin().createFactoryConfiguration(
						"de.tortavex.server.seach.cloud.sync.event.handler", "?");
			}

			// These properties become the configuration's complete property set.
			// IEClassRegistry.target is a target filter that selects a registry whose id equals
			// this one, and event.filter matches only events carrying a node.id.
			Dictionary<String, String> props = new Hashtable<>();
			props.put(IEClassRegistry.class.getSimpleName() + "." + IEClassRegistry.ID, getId());
			props.put(IEClassRegistry.ID, getId() + ".cloud.indexer");
			props.put("event.filter", "(node.id=*)");
			props.put("IEClassRegistry.target", "(id=" + getId() + ")");
			cloudIndexerConfiguration.update(props);
		} catch (IOException e) {
			String message = String.format(
					"Could not create cloudIndexerConfiguration Factory for %s with message %s", getId(),
					e.getMessage());
			LOG.error(message, e);
			throw e;
		}

	}

	/**
	 * Same lookup-or-create-then-update flow as createCloudIndexerConfiguration, but with the
	 * .node.online.handler id suffix, another factory PID and no event.filter.
	 */
	private void createNodeOnlineHandlerConfiguration() throws IOException {
		LOG.debug("Creating node online handler");
		try {
			try {
				Configuration[] configurations = getConfigurationAdmin().listConfigurations(
						"(id=" + getId() + ".node.online.handler)");
				if (configurations != null && configurations.length > 0) {
					nodeOnlineHandlerConfiguration = configurations[0];
				}
			} catch (InvalidSyntaxException e) {
				LOG.error("Error while parsing filter to find existing cloud indexer condiguration");
			}
			if (nodeOnlineHandlerConfiguration == null) {
				nodeOnlineHandlerConfiguration = getConfigurationAdmin().createFactoryConfiguration(
						"de.tortavex.server.search.node.interrupted.handler", "?");
			}
			Dictionary<String, String> props = new Hashtable<>();
			props.put(IEClassRegistry.class.getSimpleName() + "." + IEClassRegistry.ID, getId());
			props.put(IEClassRegistry.ID, getId() + ".node.online.handler");
			props.put("IEClassRegistry.target", "(id=" + getId() + ")");
			nodeOnlineHandlerConfiguration.update(props);
		} catch (IOException e) {
			String message = String.format(
					"Could not create node online handler configurration Factory for %s with message %s",
					getId(), e.getMessage());
			LOG.error(message, e);
			throw e;
		}

	}

	/**
	 * Resolves the content type name through DIMPersistenceUtil and turns a null result into a
	 * ConfigurationException naming the contentType key.
	 */
	private void configureContentType(Map<String, Object> properties) throws ConfigurationException {
		String contentType = getProperty(properties, CONTENT_TYPE);
		this.contentType = DIMPersistenceUtil.getContentType(contentType, null);
		if (this.contentType == null) {
			throw new ConfigurationException(CONTENT_TYPE, String.format("Unknown conten type %s", contentType));
		}
	}

	/**
	 * Requires a non-empty String value. A missing key or empty string throws a
	 * ConfigurationException carrying the key, and a non-String value fails the cast with a
	 * ClassCastException.
	 */
	private String getProperty(Map<String, Object> properties, String key) throws ConfigurationException {
		String prop = (String) properties.get(key);
		if (StringUtils.isEmpty(prop)) {
			throw new ConfigurationException(key, "Missing property");
		}
		return prop;
	}

	private void configureRuntimeContext(Map<String, Object> properties, BundleContext bundleContext)
			throws ConfigurationException {
		String contextPath = getProperty(properties, RUNTIME_CONTEXT);
		IPath path = new Path(contextPath);
		// Looks up the context by path in the statically bound registry; an unknown path yields
		// null and thus a ConfigurationException.
		runtimeContext = getIRuntimeContextRegistry().get(path);
		if (runtimeContext == null) {
			throw new ConfigurationException(RUNTIME_CONTEXT,
					String.format("Can't find RuntimeContext for path %s", path.toString()));
		}

	}

	@SuppressWarnings("unchecked")
	private void addEClassURIs(Map<String, Object> properties, BundleContext bundleContext)
			throws ConfigurationException {
		ResourceSetFactory factory = getRuntimeContext().get(ResourceSetFactory.class);
		ResourceSet resourceSet = factory.createResourceSet();

		// The property must be a List of URI strings; a missing or empty list stops activation.
		List<String> uris = (List<String>) properties.get(E_CLASS_URIS);
		if (uris == null || uris.isEmpty()) {
			throw new ConfigurationException(E_CLASS_URIS, "Requiered Parameter is missing");
		}

		if (uris != null) {
			for (String uriString : uris) {
				// Each URI is resolved with its resource loaded on demand. A null result throws,
				// leaving the EClasses resolved before it in the list.
				EClass eClass = (EClass) resourceSet.getEObject(URI.createURI(uriString), true);
				if (eClass == null) {
					throw new ConfigurationException(E_CLASS_URIS, String.format(
							"Contains unknwon URI for EClass %s", uriString));
				}
				eClasss.add(eClass);
			}
		}
	}

	/**
	 * Relies on a completed activate having set both configuration fields; deleting them removes
	 * the indexer and handler configurations created for this id.
	 */
	public void deactivate(Map<String, Object> properties) throws IOException {
		eClasss.clear();
		runtimeContext = null;
		contentType = null;
		cloudIndexerConfiguration.delete();
		nodeOnlineHandlerConfiguration.delete();
	}

	/**
	 * Bind and unbind write the shared static field, so the last bind wins and any unbind clears
	 * it whichever service is passed.
	 */
	public void setConfigurationAdmin(final ConfigurationAdmin configurationAdmin) {
		EClassRegistryImpl.configurationAdmin = configurationAdmin;
	}

	public void unsetConfigurationAdmin(final ConfigurationAdmin configurationAdmin) {
		EClassRegistryImpl.configurationAdmin = null;
	}

	public static ConfigurationAdmin getConfigurationAdmin() {
		return configurationAdmin;
	}

	/**
	 * Same static bind and unbind pattern as the configuration admin; configureRuntimeContext
	 * reads this registry during activate.
	 */
	public void setIRuntimeContextRegistry(final IRuntimeContextRegistry contextRegistry) {
		EClassRegistryImpl.contextRegistry = contextRegistry;
	}

	public void unsetIRuntimeContextRegistry(final IRuntimeContextRegistry contextRegistry) {
		EClassRegistryImpl.contextRegistry = null;
	}

	public static IRuntimeContextRegistry getIRuntimeContextRegistry() {
		return contextRegistry;
	}

}
