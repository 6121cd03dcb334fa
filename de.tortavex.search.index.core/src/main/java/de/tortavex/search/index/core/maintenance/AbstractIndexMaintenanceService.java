package de.tortavex.search.index.core.maintenance;

import de.tortavex.search.index.core.SearchIndexException;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Base of the services that keep an index in line with the stored objects.
 */
public abstract class AbstractIndexMaintenanceService {

	/**
	 * Removes the entries with the given ids of the given class from the index.
	 * 
	 * @return whether entries were removed
	 */
	public abstract boolean removeFromIndex(EClass indexClass, List<String> idsToRemove) throws SearchIndexException;

	@Deprecated
	protected abstract List<EObject> fetchAllObjects(EClass eclass);

	@Deprecated
	protected abstract List<EObject> fetchObjectsById(EClass eclass, Set<String> listOfIds);
}
