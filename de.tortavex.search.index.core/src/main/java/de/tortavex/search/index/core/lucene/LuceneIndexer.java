/*
 * Writes EObjects to Lucene indexes, one per descriptor id. The registry picks the active
 * descriptor for the given objects or classes, getWriter opens and caches one IndexWriter per id,
 * and write runs an operation and then commits. Single calls go straight through write. Batch
 * calls stage their changes on the cached writers and commit each touched index once at the end. A
 * registry must be set before any call that looks up a descriptor; deactivate closes every cached
 * writer and empties the cache.
 */
package de.tortavex.search.index.core.lucene;

import de.tortavex.search.index.core.BatchSearchIndexException;
import de.tortavex.search.index.core.IIndexer;
import de.tortavex.search.index.core.SearchIndexException;
import de.tortavex.search.index.core.registry.IIndexDescriptorRegistry;
import de.tortavex.searchindex.IndexDescriptor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field.Store;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.FSDirectory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An IIndexer on Apache Lucene. Each object becomes one document holding its key, its EClass name
 * and URI, and each set attribute value as an untokenized string field named after the attribute
 * (so the ID attribute's name and value select the object's document). Each index lives in the
 * folder named by its descriptor id under the folder given by the system property
 * "search.index.dir" (default: java.io.tmpdir/dim-index). Every operation is committed.
 */
public class LuceneIndexer implements IIndexer {

	/** the field unique per document: EClass URI and the object's id */
	public static final String KEY_FIELD = "_key";

	public static final String ECLASS_FIELD = "_eClass";

	/**
	 * Drop and term-removal queries match on this field, so only documents of the named class are
	 * deleted from an index that other classes share.
	 */
	public static final String ECLASS_URI_FIELD = "_eClassURI";

	/** longer values are tokenized, as Lucene refuses terms over 32766 bytes */
	private static final int MAX_TERM_LENGTH = 8000;

	/**
	 * Read once per instance; each descriptor id becomes a subfolder of this root.
	 */
	private final Path rootFolder = Paths.get(System.getProperty("search.index.dir",
			System.getProperty("java.io.tmpdir") + File.separator + "dim-index"));

	/**
	 * Holds one writer per index id, shared by all operations until deactivate; computeIfAbsent
	 * gives concurrent callers the same writer.
	 */
	private final Map<String, IndexWriter> writers = new ConcurrentHashMap<>();

	private IIndexDescriptorRegistry indexDescriptorRegistry;

	/**
	 * Lets write wrap any writer action with a commit and translate its IOException.
	 */
	private interface IndexOperation {
		void run(IndexWriter writer) throws IOException;
	}

	@Override
	public boolean canIndex(EObject... eObjects) {
		return indexDescriptorRegistry.getActiveIndexDescriptor(eObjects) != null;
	}

	@Override
	public void index(EObject... objects) throws SearchIndexException {
		// Both index and update use updateDocument keyed on KEY_FIELD, so indexing an object that
		// is already indexed replaces its document instead of duplicating it.
		update(objects);
	}

	@Override
	public void update(EObject... objects) throws SearchIndexException {
		write(getDescriptor(objects).getId(), writer -> addDocuments(writer, objects));
	}

	@Override
	public void remove(EObject... objects) throws SearchIndexException {
		// Deletion is by key, so the objects must yield the same key as when they were indexed:
		// the same ID value, or the same URI when the class has no ID attribute.
		write(getDescriptor(objects).getId(), writer -> removeDocuments(writer, objects));
	}

	@Override
	public void batchIndexMany(List<EObject[]> objectLists, boolean forceMerge) throws SearchIndexException {
		batch(objectLists, true, forceMerge);
	}

	@Override
	public void batchIndex(List<EObject> objects, boolean forceMerge) throws SearchIndexException {
		// Each object is wrapped in its own array, so each one selects its own descriptor and may
		// go to a different index.
		List<EObject[]> objectLists = new ArrayList<>(objects.size());
		for (EObject object : objects) {
			objectLists.add(new EObject[] { object });
		}
		batch(objectLists, true, forceMerge);
	}

	@Override
	public void batchUpdateMany(List<EObject[]> objectLists) throws SearchIndexException {
		batch(objectLists, true, false);
	}

	@Override
	public void batchRemoveMany(List<DeleteTerm> deleteTerms, EClass eClass) throws SearchIndexException {
		write(getDescriptor(eClass).getId(), writer -> {
			for (DeleteTerm deleteTerm : deleteTerms) {
				// Both clauses are FILTER, so a document must match the term and also belong to
				// eClass; e.g. the term status=old leaves documents of other classes in the same
				// index untouched.
				writer.deleteDocuments(new BooleanQuery.Builder()
						.add(new TermQuery(new Term(deleteTerm.getField(), deleteTerm.getValue())), Occur.FILTER)
						.add(new TermQuery(new Term(ECLASS_URI_FIELD, getURI(eClass))), Occur.FILTER).build());
			}
		});
	}

	@Override
	public void batchRemoveMany(List<EObject[]> objectLists) throws SearchIndexException {
		batch(objectLists, false, false);
	}

	@Override
	public void dropIndex(EClass... eClasses) throws SearchIndexException {
		// The descriptor is chosen for the whole class combination, then every document whose
		// class URI is one of those classes is deleted, while other classes' documents in that
		// index remain.
		write(getDescriptor(eClasses).getId(), writer -> {
			for (EClass eClass : eClasses) {
				writer.deleteDocuments(new Term(ECLASS_URI_FIELD, getURI(eClass)));
			}
		});
	}

	@Override
	public void dropIndex(String path) throws SearchIndexException {
		// The path is used directly as the descriptor id and folder name, without any registry
		// lookup.
		write(path, IndexWriter::deleteAll);
	}

	@Override
	public void forceMergeIndex(EClass... eClasses) throws SearchIndexException {
		// Merges the index down to a single segment, which rewrites the whole index.
		write(getDescriptor(eClasses).getId(), writer -> writer.forceMerge(1));
	}

	/**
	 * @return the number of documents in the index of the descriptor whose field has the value
	 */
	public int numDocs(IndexDescriptor descriptor, String field, String value) throws SearchIndexException {
		// A reader opened on the writer also sees changes that are not yet committed;
		// try-with-resources closes it, while the writer stays open.
		try (DirectoryReader reader = DirectoryReader.open(getWriter(descriptor.getId()))) {
			// The count is for an exact term, so it matches StringField values only, not the
			// tokenized text of values longer than MAX_TERM_LENGTH.
			return new IndexSearcher(reader).count(new TermQuery(new Term(field, value)));
		} catch (IOException e) {
			throw new SearchIndexException("Could not read index " + descriptor.getId(), e);
		}
	}

	/**
	 * Adds or removes the documents of each object array, then commits each touched index. Arrays
	 * that fail are reported together after the others were processed.
	 */
	private void batch(List<EObject[]> objectLists, boolean add, boolean forceMerge) throws SearchIndexException {
		// Failures are collected, so one bad array does not stop the arrays after it.
		List<Exception> failures = new ArrayList<>();
		// A LinkedHashSet commits each index once, in the order it was first used.
		Set<String> indexIds = new LinkedHashSet<>();
		for (EObject[] objects : objectLists) {
			try {
				String indexId = getDescriptor(objects).getId();
				if (add) {
					addDocuments(getWriter(indexId), objects);
				} else {
					removeDocuments(getWriter(indexId), objects);
				}
				indexIds.add(indexId);
			} catch (IOException | RuntimeException e) {
				failures.add(e);
			}
		}
		// Staged changes become durable only here, since write commits after the optional merge.
		for (String indexId : indexIds) {
			write(indexId, writer -> {
				if (forceMerge) {
					writer.forceMerge(1);
				}
			});
		}
		// Thrown only after the commits, so arrays that succeeded stay committed even when the
		// batch reports failures.
		if (!failures.isEmpty()) {
			throw new BatchSearchIndexException("Batch operation on the index failed", failures);
		}
	}

	/**
	 * Each public call is committed before it returns; an IOException becomes a
	 * SearchIndexException naming the index, while a RuntimeException passes through without a
	 * commit.
	 */
	private void write(String indexId, IndexOperation operation) throws SearchIndexException {
		try {
			IndexWriter writer = getWriter(indexId);
			operation.run(writer);
			writer.commit();
		} catch (IOException e) {
			throw new SearchIndexException("Index operation failed on index " + indexId, e);
		}
	}

	private IndexWriter getWriter(String indexId) throws SearchIndexException {
		// An IOException cannot leave the lambda, so it is wrapped; computeIfAbsent stores nothing
		// when it throws, so the next call tries to open the index again.
		return writers.computeIfAbsent(indexId, id -> {
			try {
				// The default config opens an existing index or creates one, and analyzes
				// TextFields with the standard analyzer.
				return new IndexWriter(FSDirectory.open(rootFolder.resolve(id)), new IndexWriterConfig());
			} catch (IOException e) {
				throw new SearchIndexException("Could not open index " + id, e);
			}
		});
	}

	private IndexDescriptor getDescriptor(EObject... objects) throws SearchIndexException {
		IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(objects);
		if (descriptor == null) {
			throw new SearchIndexException("No IndexDescriptor found for " + Arrays.toString(objects));
		}
		return descriptor;
	}

	private IndexDescriptor getDescriptor(EClass... eClasses) throws SearchIndexException {
		IndexDescriptor descriptor = indexDescriptorRegistry.getActiveIndexDescriptor(eClasses);
		if (descriptor == null) {
			throw new SearchIndexException("No IndexDescriptor found for " + Arrays.toString(eClasses));
		}
		return descriptor;
	}

	private void addDocuments(IndexWriter writer, EObject... objects) throws IOException {
		for (EObject object : objects) {
			// updateDocument deletes any document with the same key and adds the new one as a
			// single step.
			writer.updateDocument(new Term(KEY_FIELD, getKey(object)), toDocument(object));
		}
	}

	private void removeDocuments(IndexWriter writer, EObject... objects) throws IOException {
		for (EObject object : objects) {
			writer.deleteDocuments(new Term(KEY_FIELD, getKey(object)));
		}
	}

	private Document toDocument(EObject object) {
		Document document = new Document();
		// StringField is not tokenized, so the key term in updateDocument and deleteDocuments
		// matches it exactly.
		document.add(new StringField(KEY_FIELD, getKey(object), Store.YES));
		document.add(new StringField(ECLASS_FIELD, object.eClass().getName(), Store.YES));
		document.add(new StringField(ECLASS_URI_FIELD, getURI(object.eClass()), Store.YES));
		for (EAttribute attribute : object.eClass().getEAllAttributes()) {
			// Unset and derived attributes are skipped, so default values add no fields.
			if (attribute.isDerived() || !object.eIsSet(attribute)) {
				continue;
			}
			Object value = object.eGet(attribute);
			// A many-valued attribute gives one field per item, all under the same name; a single
			// value is wrapped in a one-item list.
			for (Object item : attribute.isMany() ? (List<?>) value : Collections.singletonList(value)) {
				String text = EcoreUtil.convertToString(attribute.getEAttributeType(), item);
				if (text != null) {
					// A value of 9000 characters, for example, becomes an analyzed TextField, so
					// an exact TermQuery on the whole value no longer matches it.
					document.add(text.length() > MAX_TERM_LENGTH ? new TextField(attribute.getName(), text, Store.YES)
							: new StringField(attribute.getName(), text, Store.YES));
				}
			}
		}
		return document;
	}

	/**
	 * The key is the EClass URI with the object's ID attribute value, or with its URI when it has
	 * none.
	 */
	private String getKey(EObject object) {
		String id = EcoreUtil.getID(object);
		// With an ID value of 42, the key is the class URI followed by "|42"; an object without an
		// ID uses its own URI after the bar.
		return getURI(object.eClass()) + "|" + (id != null ? id : EcoreUtil.getURI(object).toString());
	}

	private String getURI(EClass eClass) {
		return EcoreUtil.getURI(eClass).toString();
	}

	/**
	 * Closes the open indexes.
	 */
	public void deactivate() throws IOException {
		for (IndexWriter writer : writers.values()) {
			// The writer is closed before its directory because the writer still uses the
			// directory while it closes.
			writer.close();
			writer.getDirectory().close();
		}
		// Clearing the cache lets a later getWriter open a new writer instead of returning a
		// closed one.
		writers.clear();
	}

	public void setIIndexDescriptorRegistry(IIndexDescriptorRegistry indexDescriptorRegistry) {
		this.indexDescriptorRegistry = indexDescriptorRegistry;
	}

	public void unsetIIndexDescriptorRegistry(IIndexDescriptorRegistry indexDescriptorRegistry) {
		// Afterwards, calls that look up a descriptor fail until a new registry is set.
		this.indexDescriptorRegistry = null;
	}
}
