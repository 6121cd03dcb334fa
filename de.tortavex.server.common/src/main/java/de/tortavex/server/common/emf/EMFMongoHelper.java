package de.tortavex.server.common.emf;

import de.tortavex.utilities.helper.DIMEcoreUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipselabs.emfosgi.ECollection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EMFMongoHelper {

	private final static Logger LOG = LoggerFactory.getLogger(EMFMongoHelper.class);
	private final static String MONGO_URI_PATTERN = "mongodb://%s/%s/%s";
	private final static String URI_PATTERN = "%s/%s/%s";

	/**
	 * Appends the query "select * from " plus uri to the resource URI, loads it and returns the
	 * values of the ECollection at content index 0. An empty resource, an empty collection or an
	 * IOException each yields an immutable empty list.
	 */
	public static <T extends EObject> List<T> getAllEObjects(String uri, ResourceSet resourceSet) {
		Resource resource = resourceSet.createResource(URI.createURI(uri).appendQuery("select * from " + uri));
		try {
			resource.load(resourceSet.getLoadOptions());
			ECollection collection = null;
			if (resource.getContents().size() > 0) {
				collection = (ECollection) resource.getContents().get(0);
				if ((collection != null) && (collection.getValues().size() > 0)) {
					return collection.getValues();
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return Collections.emptyList();
	}

	/**
	 * Keeps saving after a failure and returns false if any save failed; otherwise it returns
	 * true, including when no resource was saveable.
	 */
	public static boolean saveResourceSet(ResourceSet resourceSet) {

		boolean allSuccessfull = true;
		List<Resource> resourcesToIndex = new LinkedList<Resource>();
		for (Resource resource : resourceSet.getResources()) {

			if (checkIfResourceIsSaveable(resource)) {
				if (!saveResource(resource)) {
					allSuccessfull = false;
				} else {
					resourcesToIndex.add(resource);
				}
			}
		}

		return allSuccessfull;
	}

	public static boolean saveResource(Resource resource) {

		try {
			// The resource must belong to a resource set, because that set's load options serve as
			// the save options.
			resource.save(resource.getResourceSet().getLoadOptions());
		} catch (IOException e) {
			LOG.error("Error while saving the EObject " + resource.toString(), e);
			return false;
		}

		return true;
	}

	@Deprecated
	private static boolean checkIfResourceIsSaveable(Resource resource) {
		for (EObject eObject : resource.getContents()) {
			if (eObject instanceof ECollection) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	public static boolean deleteResource(Resource resource) {
		// A null resource counts as already deleted and returns true.
		if (resource == null) {
			return Boolean.TRUE;
		}
		try {
			resource.delete(resource.getResourceSet().getLoadOptions());
		} catch (IOException e) {
			LOG.error("Could not delete Resource", e);
			return Boolean.FALSE;
		}
		return Boolean.TRUE;

	}

	public static URI createMongoURI(String base, EClass eClass, String id) {
		return createMongoURI(base, eClass.getName(), id);
	}

	public static URI createMongoURI(String base, String eClass, String id) {

		// Only one trailing slash is stripped.
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		if (base.startsWith("mongodb")) {
			return URI.createURI(String.format(URI_PATTERN, base, eClass, id));
		} else {
			return URI.createURI(String.format(MONGO_URI_PATTERN, base, eClass, id));
		}
	}

	public static String getURIForEClass(EClass eClass, String id) {
		String eClassName = DIMEcoreUtils.getUriHintNameForEClass(eClass);

		return getURIForEClass(eClassName, id);
	}

	public static String getURIForEClass(String eClass, String id) {
		// not implemented, always returns null
		return null;
	}

}
