/*
 * Loads stored EObjects from MongoDB into one resource set, addressing each object as
 * baseUri/collection/id, where the collection name comes from the class. A single object is loaded
 * only after an existence check through the resource set's URI converter. A whole collection is
 * read with a query URI that yields one ECollection. Both paths load through the same helper,
 * which turns IOExceptions into EMFRepositoryException and drops the failed resource.
 */
package de.tortavex.persistence.emf.server.mongo;

import de.tortavex.persistence.emf.api.EMFRepository;
import de.tortavex.persistence.emf.api.exceptions.EMFRepositoryException;
import de.tortavex.persistence.emf.api.exceptions.NoContentException;
import de.tortavex.utilities.helper.DIMEcoreUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emfosgi.ECollection;

/**
 * An EMFRepository over MongoDB: the object with id ID of a class is the resource
 * <baseUri>/<collection>/ID, where the collection is named by the class's URI hint name.
 */
class MongoEMFRepository implements EMFRepository {

	private final ResourceSet resourceSet;

	private final String baseUri;

	MongoEMFRepository(ResourceSet resourceSet, String baseUri) {
		this.resourceSet = resourceSet;
		this.baseUri = baseUri.endsWith("/") ? baseUri.substring(0, baseUri.length() - 1) : baseUri;
	}

	@Override
	public EObject getEObject(EClass eClass, String id) throws NoContentException {
		URI uri = createURI(eClass, id);
		// The check runs before createResource, so a missing id throws NoContentException without
		// leaving an empty resource in the set.
		if (!resourceSet.getURIConverter().exists(uri, resourceSet.getLoadOptions())) {
			throw new NoContentException(String.format("No object at %s", uri));
		}
		Resource resource = resourceSet.createResource(uri);
		load(resource, resourceSet.getLoadOptions());
		// The loaded resource stays in the resource set, and its first root object is returned.
		return resource.getContents().get(0);
	}

	/**
	 * Loads the collection with a "select * from" query, which gives one ECollection of all its
	 * objects.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public BasicEList<EObject> getAllEObjects(EClass eClass, Map<String, ?> options) {
		// An empty id gives the collection URI ending in "/", e.g. baseUri + "/Person/", which is
		// then queried as "select * from " followed by that same URI.
		URI uri = createURI(eClass, "");
		Resource resource = resourceSet.createResource(uri.appendQuery("select * from " + uri));
		// Options are copied so that per-call options do not change the resource set's defaults;
		// on a duplicate key the call's option wins.
		Map<Object, Object> loadOptions = new HashMap<>(resourceSet.getLoadOptions());
		loadOptions.putAll(options);
		load(resource, loadOptions);
		if (resource.getContents().isEmpty()) {
			return new BasicEList<>();
		}
		EList<EObject> values = ((ECollection) resource.getContents().get(0)).getValues();
		// A BasicEList is returned as is, so the caller shares it with the ECollection; any other
		// EList is copied.
		return values instanceof BasicEList ? (BasicEList<EObject>) values : new BasicEList<>(values);
	}

	@Override
	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	private URI createURI(EClass eClass, String id) {
		return URI.createURI(baseUri + "/" + DIMEcoreUtils.getUriHintNameForEClass(eClass) + "/" + id);
	}

	private void load(Resource resource, Map<?, ?> options) {
		try {
			resource.load(options);
		} catch (IOException e) {
			// The failed resource is removed so that the set keeps no half-loaded resource and a
			// later call creates a fresh one.
			resourceSet.getResources().remove(resource);
			throw new EMFRepositoryException(String.format("Could not load %s", resource.getURI()), e);
		}
	}
}
