package de.tortavex.search.index.core;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Keeps EObjects in a search index. The objects given together in one array form one combination,
 * whose EClasses select the index.
 */
public interface IIndexer {

	/**
	 * @return whether an index is configured for the classes of the given objects
	 */
	boolean canIndex(EObject... eObjects);

	void index(EObject... objects) throws SearchIndexException;

	void update(EObject... objects) throws SearchIndexException;

	void remove(EObject... objects) throws SearchIndexException;

	void batchIndexMany(List<EObject[]> objectLists, boolean forceMerge) throws SearchIndexException;

	void batchIndex(List<EObject> objects, boolean forceMerge) throws SearchIndexException;

	void batchUpdateMany(List<EObject[]> objectLists) throws SearchIndexException;

	/**
	 * Removes the entries of the given class that match any of the terms.
	 */
	void batchRemoveMany(List<DeleteTerm> deleteTerms, EClass eClass) throws SearchIndexException;

	void batchRemoveMany(List<EObject[]> objectLists) throws SearchIndexException;

	/**
	 * Removes all entries of the given classes.
	 */
	void dropIndex(EClass... eClasses) throws SearchIndexException;

	/**
	 * Removes all entries of the index with the given descriptor id.
	 */
	void dropIndex(String path) throws SearchIndexException;

	void forceMergeIndex(EClass... eClasses) throws SearchIndexException;

	/**
	 * Selects index entries whose field has the given value.
	 */
	class DeleteTerm {

		private final String field;

		private final String value;

		public DeleteTerm(String field, String value) {
			this.field = field;
			this.value = value;
		}

		public String getField() {
			return field;
		}

		public String getValue() {
			return value;
		}
	}
}
