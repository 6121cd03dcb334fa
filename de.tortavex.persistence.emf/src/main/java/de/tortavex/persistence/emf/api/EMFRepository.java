package de.tortavex.persistence.emf.api;

import de.tortavex.persistence.emf.api.exceptions.EMFRepositoryException;
import de.tortavex.persistence.emf.api.exceptions.NoContentException;

import java.util.Map;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Reads the stored EObjects of a runtime context; the objects are loaded into the repository's
 * resource set.
 */
public interface EMFRepository {

	/**
	 * @return the object of the given class with the given id
	 * @throws NoContentException
	 *             if no such object is stored
	 * @throws EMFRepositoryException
	 *             if the store cannot be read
	 */
	EObject getEObject(EClass eClass, String id) throws NoContentException, EMFRepositoryException;

	/**
	 * @param options
	 *            load options added to those of the resource set
	 * @return all stored objects of the given class
	 * @throws EMFRepositoryException
	 *             if the store cannot be read
	 */
	BasicEList<EObject> getAllEObjects(EClass eClass, Map<String, ?> options) throws EMFRepositoryException;

	ResourceSet getResourceSet();
}
