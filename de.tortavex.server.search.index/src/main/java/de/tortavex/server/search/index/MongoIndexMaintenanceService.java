/*
 * Plugs into the abstract index maintenance base by overriding its removal and fetch hooks with
 * fixed results, whatever their arguments: removal reports false for any class and id list, and
 * both deprecated fetch methods hand back null rather than a list.
 */
package de.tortavex.server.search.index;

import de.tortavex.search.index.core.SearchIndexException;
import de.tortavex.search.index.core.maintenance.AbstractIndexMaintenanceService;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoIndexMaintenanceService extends AbstractIndexMaintenanceService {
	private static final Logger LOG = LoggerFactory.getLogger(MongoIndexMaintenanceService.class);

	@Override
	public boolean removeFromIndex(EClass indexClass, List<String> idsToRemove) throws SearchIndexException {
		return false;
	}

	@Override
	@Deprecated
	protected List<EObject> fetchAllObjects(EClass eclass) {
		return null;
	}

	@Override
	@Deprecated
	protected List<EObject> fetchObjectsById(EClass eclass, Set<String> listOfIds) {
		return null;
	}

}
