package de.tortavex.persistence.emf.server.mongo;

import de.tortavex.persistence.emf.api.EMFRepository;
import de.tortavex.persistence.emf.api.exceptions.EMFRepositoryException;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.persistence.storage.Repository;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Makes EMFRepositories over MongoDB. The database is given by the system property
 * "persistence.mongo.baseUri" (default mongodb://127.0.0.1:${mongo.port}/dim), the stored content
 * type by "persistence.contentType" (default "application/x-emf-mongo"). On activation the factory
 * registers itself as Repository service for that content type, for all contexts.
 */
public class MongoEMFRepositoryFactory extends Repository {

	public static final String MEDIA_TYPE = System.getProperty("persistence.contentType", "application/x-emf-mongo");

	/** the load option holding the content type's media type */
	public static final String CONTENT_TYPE_OPTION = "contentType";

	private static final String BASE_URI = System.getProperty("persistence.mongo.baseUri",
			"mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/dim");

	private ServiceRegistration<Repository> registration;

	/**
	 * @param options
	 *            load options for the repository's resource set
	 * @return a repository whose resource set comes from the context's ResourceSetFactory
	 */
	public EMFRepository createRepository(IRuntimeContext context, Map<String, ?> options) {
		ResourceSetFactory factory = context.get(ResourceSetFactory.class);
		if (factory == null) {
			throw new EMFRepositoryException("No ResourceSetFactory for context " + context.getContextPath());
		}
		ResourceSet resourceSet = factory.createResourceSet();
		resourceSet.getLoadOptions().put(IRuntimeContext.class.getName(), context);
		resourceSet.getLoadOptions().put(CONTENT_TYPE_OPTION, MEDIA_TYPE);
		resourceSet.getLoadOptions().putAll(options);
		return new MongoEMFRepository(resourceSet, BASE_URI);
	}

	/**
	 * Unloads the resources of the repository.
	 */
	public void dispose(EMFRepository repository) {
		for (Resource resource : repository.getResourceSet().getResources()) {
			resource.unload();
		}
		repository.getResourceSet().getResources().clear();
	}

	public void activate(BundleContext bundleContext) {
		Hashtable<String, Object> properties = new Hashtable<>();
		properties.put(CONTENT_TYPE_PROPERTY, MEDIA_TYPE);
		registration = bundleContext.registerService(Repository.class, this, properties);
	}

	public void deactivate() {
		registration.unregister();
	}
}
