/*
 * Tests JobIIndexServiceWrapper with proxies. The indexer records each call as its method name
 * plus the size of its first list argument. The descriptor registry answers every call with the
 * descriptor field, and the context registry answers with one context whose methods all return a
 * ResourceSetFactory making plain ResourceSetImpl instances. IndexJob membership and conflict
 * rules are also checked directly.
 */
package de.tortavex.server.search.index.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.tortavex.search.index.core.IIndexer;
import de.tortavex.search.index.core.SearchIndexException;
import de.tortavex.search.index.core.registry.IIndexDescriptorRegistry;
import de.tortavex.searchindex.IndexDescriptor;
import de.tortavex.server.search.index.provider.job.IndexJob;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobFunction;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.junit.Before;
import org.junit.Test;

/**
 * Rules of the jobbed indexer, over an indexer that records its calls and one index for all classes.
 */
public class JobIIndexServiceWrapperTest {

	private final EClass eClass = EcorePackage.Literals.EANNOTATION;

	/**
	 * Synchronized because the indexer proxy records its calls from job threads while the test
	 * thread reads the list.
	 */
	private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

	private IndexDescriptor descriptor = new IndexDescriptor("test");

	private final JobIIndexServiceWrapper wrapper = new JobIIndexServiceWrapper();

	private final IJobFunction function = monitor -> Status.OK_STATUS;

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	@Before
	public void setUp() throws Exception {
		// The conditional lets the lambda record the call and still return null for every indexer
		// method.
		wrapper.setIIndexer(proxy(IIndexer.class, (p, method, args) -> calls.add(method.getName() + " " + ((List<?>) args[0]).size()) ? null : null));
		// Reads the field on each call, so setting descriptor to null later makes every lookup
		// return null.
		wrapper.setIIndexDescriptorRegistry(proxy(IIndexDescriptorRegistry.class, (p, method, args) -> descriptor));
		IRuntimeContext context = proxy(IRuntimeContext.class, (p, method, args) -> (ResourceSetFactory) ResourceSetImpl::new);
		wrapper.setIRuntimeContextRegistry(proxy(IRuntimeContextRegistry.class, (p, method, args) -> context));
		// The context registry proxy returns the same context for any path, including "/".
		wrapper.activate(Collections.singletonMap("runtimeContext", "/"));
	}

	/** an object in a resource of its own: the jobs reload objects through their resource */
	private List<EObject[]> stored() {
		// A random URI gives each call its own resource.
		EObject eObject = EcoreFactory.eINSTANCE.createEAnnotation();
		new ResourceImpl(URI.createURI("test:/" + UUID.randomUUID())).getContents().add(eObject);
		return Collections.singletonList(new EObject[] { eObject });
	}

	@Test
	public void batchCallsWithinTheStartDelayBecomeOneJob() throws Exception {
		wrapper.batchIndexMany(stored(), false);
		wrapper.batchIndexMany(stored(), false);
		wrapper.join(null, eClass);
		// "batchIndexMany 2" shows the two one-object lists reached the indexer as a single call;
		// join first waits for the job.
		assertEquals(Collections.singletonList("batchIndexMany 2"), calls);
	}

	@Test
	public void groupObjectAndExclusiveSchedulingAreTakenUntilReleased() throws Exception {
		UUID uuid = wrapper.setGroupObjectForEClasses(eClass);
		try {
			// While the first UUID holds the group object for this class's index, a second request
			// must fail.
			wrapper.setGroupObjectForEClasses(eClass);
			fail("second group object for one index");
		} catch (SearchIndexException expected) {
		}
		wrapper.releaseGroupObjectForEClasses(uuid);
		// After release the group object can be taken again, and is released at once.
		wrapper.releaseGroupObjectForEClasses(wrapper.setGroupObjectForEClasses(eClass));

		List<Throwable> thrown = new ArrayList<>();
		Thread other = new Thread(() -> {
			try {
				wrapper.aquireExclusiveScheduling();
			} catch (IllegalStateException e) {
				thrown.add(e);
			}
		});
		// The main thread holds exclusive scheduling, so the other thread's request throws
		// IllegalStateException.
		wrapper.aquireExclusiveScheduling();
		other.start();
		other.join();
		wrapper.releaseExclusiveScheduling();
		// Joining the other thread first makes its addition to the plain list visible here.
		assertEquals(1, thrown.size());
	}

	@Test
	public void indexJobFamiliesAndConflicts() {
		UUID family = UUID.randomUUID();
		IndexJob job = new IndexJob("index", "job", null, "a", family, null, function);
		// A job belongs to its family UUID, to either of its two names alone or combined by
		// createGroupString, and to the current thread.
		assertTrue(job.belongsTo(family) && job.belongsTo("a") && job.belongsTo("index")
				&& job.belongsTo(IndexJob.createGroupString("index", "a")) && job.belongsTo(Thread.currentThread()));
		assertFalse(job.belongsTo("b") || job.belongsTo(new Thread()) || job.belongsTo(UUID.randomUUID()));

		assertTrue(job.isConflicting(new IndexJob("update", "job", null, "a", null, function)));
		// Jobs with the same "a" name conflict, while "b" does not conflict with "a".
		assertFalse(job.isConflicting(new IndexJob("update", "job", null, "b", null, function)));
		// scheduling held by another thread: the jobs of other indexes wait too, except its thread's
		assertTrue(new IndexJob("update", "job", new Thread(), "b", null, function).isConflicting(job));
		assertFalse(new IndexJob("update", "job", Thread.currentThread(), "b", null, function).isConflicting(job));
	}

	@Test(expected = SearchIndexException.class)
	public void noIndexDescriptorThrows() {
		// With no descriptor for the class, batchIndexMany must throw SearchIndexException.
		descriptor = null;
		wrapper.batchIndexMany(stored(), false);
	}
}
