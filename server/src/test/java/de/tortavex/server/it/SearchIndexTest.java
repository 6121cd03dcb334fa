/*
 * Integration tests of the search indexing services in the running server. Objects of a dynamic
 * EPackage with the classes JobItem, RebuildItem and CloudItem are stored in MongoDB through the
 * root context's resource set factory. They are indexed by the jobbed indexer or by an EClass
 * registry created through ConfigurationAdmin, then counted in the Lucene index. The registry
 * tests poll for up to 30 s on node states, the published IStatus message, component states or
 * scheduled jobs. Each deletes its configuration and waits until the components are gone, so later
 * tests start without them.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.tortavex.search.index.core.IIndexer;
import de.tortavex.search.index.core.IIndexer.DeleteTerm;
import de.tortavex.search.index.core.lucene.LuceneIndexer;
import de.tortavex.search.index.core.registry.IIndexDescriptorRegistry;
import de.tortavex.server.search.eclass.registry.IEClassRegistry;
import de.tortavex.server.search.index.IJobedIndexer;
import de.tortavex.server.search.node.online.handler.job.LoggingLockMonitor;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.bson.Document;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gyrex.cloud.services.locking.IExclusiveLock;
import org.eclipse.gyrex.cloud.services.locking.ILockService;
import org.eclipse.gyrex.cloud.services.state.INodeState;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;
import org.osgi.service.component.runtime.ServiceComponentRuntime;
import org.osgi.service.component.runtime.dto.ComponentConfigurationDTO;
import org.osgi.service.component.runtime.dto.ComponentDescriptionDTO;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;
import org.slf4j.LoggerFactory;

/**
 * The jobbed indexer, the EClass registry with its index rebuild and cloud indexer.
 * The model is a dynamic EPackage whose classes JobItem, RebuildItem and CloudItem (configured for
 * the index in the server's pom) have the ID attribute "id" and "name".
 */
public class SearchIndexTest {

	private static final String NS_URI = "http://tortavex.de/test/index";

	/**
	 * Passed to the resource set's load options, to each registry configuration and to each entity
	 * event.
	 */
	private static final String MEDIA_TYPE = "application/x-emf-mongo";

	private static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();

	private static final BundleContext CONTEXT = FrameworkUtil.getBundle(SearchIndexTest.class).getBundleContext();

	static {
		PACKAGE.setName("index");
		PACKAGE.setNsURI(NS_URI);
		for (final String name : new String[] { "JobItem", "RebuildItem", "CloudItem" }) {
			final EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(name);
			for (final String attributeName : new String[] { "id", "name" }) {
				final EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
				attribute.setName(attributeName);
				attribute.setEType(EcorePackage.Literals.ESTRING);
				// Only "id" is marked as the ID attribute, so EcoreUtil.getID and DeleteTerm("id",
				// …) refer to it.
				attribute.setID("id".equals(attributeName));
				eClass.getEStructuralFeatures().add(attribute);
			}
			PACKAGE.getEClassifiers().add(eClass);
		}
		// in a resource named by the nsURI, so class URIs are nsURI#//Name and resolve
		new ResourceImpl(URI.createURI(NS_URI)).getContents().add(PACKAGE);
		// Registered globally so that a stored document's eClass URI resolves back to these
		// classes on load.
		EPackage.Registry.INSTANCE.put(NS_URI, PACKAGE);
	}

	private static EClass eClass(final String name) {
		return (EClass) PACKAGE.getEClassifier(name);
	}

	private static String uri(final EClass eClass) {
		return EcoreUtil.getURI(eClass).toString();
	}

	/**
	 * Stores the object as an application does, at <persistence.mongo.baseUri>/<class name>/<id>.
	 * 
	 * @return the object's URI
	 */
	private static URI save(final EClass eClass, final String id, final String name) throws Exception {
		// Uses the root context's ResourceSetFactory, so the saved resources are set up the same
		// way as the application's.
		final ResourceSet resourceSet = service(IRuntimeContextRegistry.class, null).get(new Path("/")).get(ResourceSetFactory.class)
				.createResourceSet();
		resourceSet.getLoadOptions().put("contentType", MEDIA_TYPE);
		// Falls back to the database dim on the local MongoDB; the URI ends in class name and id,
		// for example …/dim/JobItem/j1.
		final Resource resource = resourceSet.createResource(URI.createURI(System.getProperty("persistence.mongo.baseUri",
				"mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/dim") + "/" + eClass.getName() + "/" + id));
		final EObject eObject = EcoreUtil.create(eClass);
		eObject.eSet(eClass.getEStructuralFeature("id"), id);
		eObject.eSet(eClass.getEStructuralFeature("name"), name);
		resource.getContents().add(eObject);
		resource.save(null);
		// Returns the resource URI plus the object's fragment, which the caller uses as a proxy
		// URI.
		return EcoreUtil.getURI(eObject);
	}

	/**
	 * @return the number of documents in the class's index whose field has the value
	 */
	private static int count(final EClass eClass, final String field, final String value) {
		// Cast to LuceneIndexer for numDocs; the active descriptor picks which index of the class
		// is counted.
		return ((LuceneIndexer) service(IIndexer.class, "(type=lucene)"))
				.numDocs(service(IIndexDescriptorRegistry.class, null).getActiveIndexDescriptor(eClass), field, value);
	}

	private static <T> T service(final Class<T> type, final String filter) {
		try {
			// Takes the first matching reference; when none exists, next() throws
			// NoSuchElementException.
			return CONTEXT.getService(CONTEXT.getServiceReferences(type, filter).iterator().next());
		} catch (final InvalidSyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static boolean has(final Class<?> type, final String filter) throws InvalidSyntaxException {
		return !CONTEXT.getServiceReferences(type, filter).isEmpty();
	}

	/**
	 * @return the message of the index status the node online handlers publish, or null
	 */
	private static String status() {
		final ServiceReference<IStatus> reference = CONTEXT.getServiceReference(IStatus.class);
		// A missing IStatus service or a null service gives null, so await conditions that compare
		// messages simply stay false.
		final IStatus status = reference == null ? null : CONTEXT.getService(reference);
		return status == null ? null : status.getMessage();
	}

	/**
	 * Configures an EClass registry of RebuildItem in the root context; a key replaces or (with a
	 * null value) removes a property.
	 */
	private static Configuration configureRegistry(final String id, final String key, final Object value) throws Exception {
		final Hashtable<String, Object> properties = new Hashtable<>();
		properties.put("id", id);
		properties.put("eClassUris", Arrays.asList(uri(eClass("RebuildItem"))));
		properties.put("runtimeContext", "/");
		properties.put("contentType", MEDIA_TYPE);
		properties.put("indexFilter", "(id=default)");
		// A key alone removes its default, and a key with a value replaces it; for example,
		// ("missing", "contentType", null) drops contentType.
		if (key != null) {
			properties.remove(key);
			if (value != null) {
				properties.put(key, value);
			}
		}
		final Configuration configuration = service(ConfigurationAdmin.class, null)
				.createFactoryConfiguration("de.tortavex.server.search.eclass.registry", "?");
		configuration.update(properties);
		return configuration;
	}

	private static void await(final String what, final Callable<Boolean> condition) throws Exception {
		// Polls every 100 ms; the assertion fails as soon as 30 s pass with the condition still
		// false.
		final long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
			Thread.sleep(100);
		}
	}

	/**
	 * @return the states of the component configurations whose property has the value
	 */
	private static List<Integer> states(final String key, final String value) {
		// Walks every component description and each of its configurations, collecting SCR state
		// codes such as ComponentConfigurationDTO.FAILED_ACTIVATION.
		final ServiceComponentRuntime scr = service(ServiceComponentRuntime.class, null);
		final List<Integer> states = new ArrayList<>();
		for (final ComponentDescriptionDTO description : scr.getComponentDescriptionDTOs()) {
			for (final ComponentConfigurationDTO configuration : scr.getComponentConfigurationDTOs(description)) {
				// equals against the String value means properties of any other type never match.
				if (value.equals(configuration.properties.get(key))) {
					states.add(configuration.state);
				}
			}
		}
		return states;
	}

	/**
	 * Deletes the registry's configuration and waits until the registry and its handlers are gone.
	 */
	private static void delete(final Configuration configuration, final String id) throws Exception {
		configuration.delete();
		// Waits until both the registry (property id) and the components bound to it (property
		// IEClassRegistry.id) are gone, so the next test's configuration meets no leftovers.
		await(id + " removed", () -> states("id", id).isEmpty() && states("IEClassRegistry.id", id).isEmpty());
	}

	@Test
	public void jobedIndexerIndexesRemovesByTermAndDrops() throws Exception {
		// held while used and released after, as the index rebuild does
		final ServiceReference<IJobedIndexer> reference = CONTEXT.getServiceReference(IJobedIndexer.class);
		final IJobedIndexer indexer = CONTEXT.getService(reference);
		try {
			final EClass eClass = eClass("JobItem");
			final List<EObject[]> objects = new ArrayList<>();
			for (final String id : new String[] { "j1", "j2", "j3" }) {
				// proxies of the stored objects: the jobs load them
				final InternalEObject proxy = (InternalEObject) EcoreUtil.create(eClass);
				// Each proxy points at a stored object, so the indexing jobs must load it
				// themselves.
				proxy.eSetProxyURI(save(eClass, id, "job"));
				objects.add(new EObject[] { proxy });
			}
			// Each array in the list is one batch; here there are three batches of one object
			// each.
			indexer.batchIndexMany(objects, false);
			// join waits for the class's index jobs; without it, the count could run before
			// indexing ends.
			indexer.join(null, eClass);
			assertEquals(3, count(eClass, "name", "job"));

			// The count right after has no join, so it relies on the removal being applied by the
			// time batchRemoveMany returns.
			indexer.batchRemoveMany(Collections.singletonList(new DeleteTerm("id", "j2")), eClass);
			assertEquals(2, count(eClass, "name", "job"));
			indexer.dropIndex(eClass);
			indexer.join(null, eClass);
			assertEquals(0, count(eClass, "name", "job"));
		} finally {
			CONTEXT.ungetService(reference);
		}
	}

	@Test
	public void registryRebuildIndexesTheStoredObjectsAndEndsReady() throws Exception {
		final EClass eClass = eClass("RebuildItem");
		for (final String id : new String[] { "r1", "r2", "r3" }) {
			save(eClass, id, "rebuild");
		}
		// No key, so the registry gets all default properties.
		final Configuration configuration = configureRegistry("rebuild", null, null);
		try {
			// All four must hold at once: three objects counted, node state READY for pid rebuild,
			// the finished status message, and the registry service registered.
			await("rebuild finished", () -> count(eClass, "name", "rebuild") == 3
					&& has(INodeState.class, "(&(service.pid=rebuild)(index.state=READY))")
					&& "Index rebuilding is finished successfull".equals(status()) && has(IEClassRegistry.class, "(id=rebuild)"));
			// Exactly two component configurations carry IEClassRegistry.id=rebuild.
			assertEquals(2, states("IEClassRegistry.id", "rebuild").size());
		} finally {
			delete(configuration, "rebuild");
		}
	}

	@Test
	public void registryRebuildThatFailsForAClassEndsBroken() throws Exception {
		// a stored document whose class is unknown: reading the class's objects fails
		final int port = Integer.getInteger("mongo.port", 27017);
		try (MongoClient client = new MongoClient("127.0.0.1", port)) {
			final MongoCollection<Document> collection = client.getDatabase("dim").getCollection("RebuildItem");
			// Inserted straight into the RebuildItem collection with an eClass URI that is not in
			// PACKAGE.
			collection.insertOne(new Document("_id", "unknown").append("eClass", NS_URI + "#//NoSuchItem"));
			final Configuration configuration = configureRegistry("broken", null, null);
			try {
				await("rebuild failed", () -> has(INodeState.class, "(&(service.pid=broken)(index.state=BROKEN))")
						&& "Index is rebuilding failed ".equals(status()));
			} finally {
				// Removed before the registry is deleted, so later registries that rebuild
				// RebuildItem do not read it.
				collection.deleteOne(Filters.eq("_id", "unknown"));
				delete(configuration, "broken");
			}
		}
	}

	/**
	 * Sends an entity event of a CloudItem (from the node, if given).
	 */
	private void send(final String id, final String state, final String nodeId) throws Exception {
		final Map<String, Object> properties = new HashMap<>();
		properties.put("eClass.uri", uri(eClass("CloudItem")));
		properties.put("id", id);
		properties.put("state", state);
		// The context is keyed by the IRuntimeContext class name, with the root path as value.
		properties.put(IRuntimeContext.class.getName(), "/");
		properties.put("contentType", MEDIA_TYPE);
		if (nodeId != null) {
			// Without node.id the event counts as coming from this node.
			properties.put("node.id", nodeId);
		}
		// sendEvent returns only after delivery, unlike postEvent.
		service(EventAdmin.class, null).sendEvent(new Event("de/tortavex/eObject/CloudItem/" + id, properties));
	}

	@Test
	public void cloudIndexerAppliesEventsOfOtherNodes() throws Exception {
		final EClass eClass = eClass("CloudItem");
		save(eClass, "c1", "old");
		// Replaces the default class list, so this registry covers CloudItem.
		final Configuration configuration = configureRegistry("cloud", "eClassUris", Arrays.asList(uri(eClass)));
		try {
			await("rebuild", () -> count(eClass, "name", "old") == 1 && has(INodeState.class, "(&(service.pid=cloud)(index.state=READY))"));
			// Stored as "new", but the following event comes from this node, so the index must
			// keep "old"; this is checked once c2 is indexed.
			save(eClass, "c1", "new");
			send("c1", "MODIFIED", null);
			// a new object of another node, indexed after whatever the event of this node started
			save(eClass, "c2", "new");
			send("c2", "NEW", "node2");
			await("c2 added", () -> count(eClass, "id", "c2") == 1);
			assertEquals("an event of this node changes nothing", 1, count(eClass, "name", "old"));

			send("c1", "MODIFIED", "node2");
			// Both objects are named "new" once node2's MODIFIED event makes the indexer read c1
			// again.
			await("c1 updated", () -> count(eClass, "name", "new") == 2 && count(eClass, "name", "old") == 0);
			send("c1", "DELETE", "node2");
			// The DELETE event from node2 must remove c1's document, found by its id.
			await("c1 removed", () -> count(eClass, "id", "c1") == 0);
		} finally {
			delete(configuration, "cloud");
		}
	}

	@Test
	public void registryMissingPropertyUnknownContextOrUnknownClassFailActivation() throws Exception {
		// Three registries, each broken a different way: contentType missing, a context path that
		// does not exist, and a class URI not in PACKAGE.
		final Configuration[] configurations = { configureRegistry("missing", "contentType", null),
				configureRegistry("nocontext", "runtimeContext", "/nowhere"),
				configureRegistry("noclass", "eClassUris", Arrays.asList(NS_URI + "#//NoSuchItem")) };
		for (final Configuration configuration : configurations) {
			final String id = (String) configuration.getProperties().get("id");
			try {
				// Exactly one configuration must exist for the id, and its state must be
				// FAILED_ACTIVATION.
				await(id + " failed", () -> states("id", id).equals(Arrays.asList(ComponentConfigurationDTO.FAILED_ACTIVATION)));
			} finally {
				delete(configuration, id);
			}
		}
	}

	@Test
	public void rebuildLockHeldElsewhereReschedules() throws Exception {
		// Takes the rebuild lock whose name ends in the registry id "locked" before the registry
		// exists, waiting up to 1000 for it.
		final IExclusiveLock lock = service(ILockService.class, null).acquireExclusiveLock(
				"de.tortavex.server.search.reindex.lock.locked", new LoggingLockMonitor(LoggerFactory.getLogger(getClass())), 1000);
		final Configuration configuration = configureRegistry("locked", null, null);
		try {
			// A job named "… for locked" in state SLEEPING shows the rebuild was put off rather
			// than run.
			await("rebuild rescheduled", () -> Arrays.stream(Job.getJobManager().find(null))
					.anyMatch(job -> job.getName().endsWith(" for locked") && job.getState() == Job.SLEEPING));
		} finally {
			delete(configuration, "locked");
			// Released only after the registry is deleted, so the rebuild never gets the lock
			// during the test.
			lock.release();
		}
	}

	@Test
	public void rebuildSkippedWithIndexOnStartupFalse() throws Exception {
		// Set before the configuration is created, and cleared in finally so that later registries
		// rebuild again.
		System.setProperty("index.on.startup", "false");
		final Configuration configuration = configureRegistry("skipped", null, null);
		try {
			await("ready without rebuild", () -> "Index is ready to accept and deliver".equals(status()));
		} finally {
			delete(configuration, "skipped");
			System.clearProperty("index.on.startup");
		}
	}
}
