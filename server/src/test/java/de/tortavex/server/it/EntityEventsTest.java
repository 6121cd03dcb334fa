package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.tortavex.server.common.constants.ServerCommonConstants.EntityState;
import de.tortavex.server.common.event.service.EObjectEventHandler;
import de.tortavex.server.common.event.service.EObjectFeatureEventHandler;
import de.tortavex.server.common.eventadmin.reseourceset.configurator.TopicRegistry;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.context.registry.IRuntimeContextRegistry;
import org.eclipselabs.emf.osgi.ResourceSetConfigurator;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.junit.After;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventConstants;
import org.osgi.service.event.EventHandler;

/**
 * Saving a changed mongodb:// resource of a context's resource set posts the entity event
 * and the feature events some handler subscribes to, which EObjectEventHandler and
 * EObjectFeatureEventHandler subclasses get resolved.
 */
public class EntityEventsTest {

	/**
	 * The test bundle's context, through which every handler is registered and every service is
	 * looked up.
	 */
	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
	private final List<ServiceRegistration<?>> registrations = new ArrayList<>();

	@After
	public void unregister() {
		// Runs after each test, so the handlers of one test do not receive the events of the next.
		registrations.forEach(ServiceRegistration::unregister);
	}

	/**
	 * The first extra value becomes the oldValue property and any later one becomes newValue. For
	 * example, ("_null_", "b") registers oldValue=_null_ and newValue=b, while a single value sets
	 * only oldValue.
	 */
	private void register(final EventHandler handler, final String topic, final String... oldAndNewValue) {
		final Hashtable<String, Object> properties = new Hashtable<>();
		properties.put(EventConstants.EVENT_TOPIC, topic);
		for (int i = 0; i < oldAndNewValue.length; i++) {
			properties.put(i == 0 ? "oldValue" : "newValue", oldAndNewValue[i]);
		}
		registrations.add(context.registerService(EventHandler.class, handler, properties));
	}

	/**
	 * Returns null when nothing arrives within ten seconds, so a missing event fails the following
	 * assertion instead of hanging the test.
	 */
	private static <T> T next(final BlockingQueue<T> queue) throws InterruptedException {
		return queue.poll(10, TimeUnit.SECONDS);
	}

	private ResourceSet contextResourceSet() {
		final IRuntimeContextRegistry registry = context.getService(context.getServiceReference(IRuntimeContextRegistry.class));
		// A fresh resource set of the root context on each call. The contentType load option is
		// what the events later report as contentType.
		final ResourceSet resourceSet = registry.get(new Path("/")).get(ResourceSetFactory.class).createResourceSet();
		resourceSet.getLoadOptions().put("contentType", "test/type");
		return resourceSet;
	}

	@Test
	public void savingNewChangedAndRemovedObjectPostsEvents() throws Exception {
		final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
		final BlockingQueue<String> handed = new LinkedBlockingQueue<>();
		// These two handlers only collect raw events. The handler registered below on
		// wildcard/name is the one that subscribes to name changes.
		register(events::add, "de/tortavex/eObject/Person/e1");
		register(events::add, "de/tortavex/eObjectFeature/Person/*");
		register(new EObjectEventHandler() {
			@Override
			protected void doHandle(final EClass eClass, final String id, final IRuntimeContext runtimeContext, final String contentType, final EntityState state) {
				// Records whether the resolved EClass is the Person class of the test model,
				// followed by id, context path, content type and state, as one comparable string.
				handed.add((eClass == PersonModel.PERSON) + " " + id + " " + runtimeContext.getContextPath() + " " + contentType + " " + state);
			}
		}, "de/tortavex/eObject/Person/e1");
		register(new EObjectFeatureEventHandler() {
			@Override
			protected void doHandle(final Notification notification, final IRuntimeContext runtimeContext, final String contentType) {
				handed.add(notification.getNewValue() + " " + runtimeContext.getContextPath() + " " + contentType);
			}
		}, "de/tortavex/eObjectFeature/Person/wildcard/name");

		// The URI path names database events, collection Person and id e1. That id is the last
		// segment of the entity topic.
		final URI uri = URI.createURI("mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/events/Person/e1");
		final EObject person = PersonModel.person("e1", "Ada");
		// A self reference. Unsetting it later is a change that no handler subscribes to.
		person.eSet(PersonModel.FRIEND, person);
		contextResourceSet().createResource(uri).getContents().add(person);
		person.eResource().save(null);
		// The first save of a new object posts the entity event with state NEW. Its context path
		// is carried under the IRuntimeContext class name.
		final Event created = next(events);
		assertEquals("de/tortavex/eObject/Person/e1", created.getTopic());
		assertEquals("NEW", created.getProperty("state"));
		assertEquals("e1", created.getProperty("id"));
		assertEquals("http://tortavex.de/test/person#//Person", created.getProperty("eClass.uri"));
		assertEquals("CLOUD", created.getProperty("event.scope"));
		assertEquals("test/type", created.getProperty("contentType"));
		assertEquals("/", created.getProperty(IRuntimeContext.class.getName()));
		assertEquals("true e1 / test/type NEW", next(handed));

		// loaded again and saved unchanged: nothing; then name (subscribed to) and friend (not) change
		final Resource resource = contextResourceSet().getResource(uri, true);
		resource.save(null);
		final EObject loaded = resource.getContents().get(0);
		loaded.eSet(PersonModel.NAME, "Bea");
		loaded.eUnset(PersonModel.FRIEND);
		resource.save(null);
		// The change posts a MODIFIED entity event first. The name feature event then follows
		// under both its id topic and the wildcard topic, in either order. The friend change posts
		// nothing.
		assertEquals("MODIFIED", next(events).getProperty("state"));
		final Event feature = next(events);
		// The feature event carries the EMF Notification, whose new value is the new name.
		assertEquals("Bea", ((Notification) feature.getProperty("notification")).getNewValue());
		assertEquals(Set.of("de/tortavex/eObjectFeature/Person/e1/name", "de/tortavex/eObjectFeature/Person/wildcard/name"),
				Set.of(feature.getTopic(), next(events).getTopic()));
		assertEquals(Set.of("true e1 / test/type MODIFIED", "Bea / test/type"), Set.of(next(handed), next(handed)));

		// Removing the object from the resource and saving posts state DELETE.
		resource.getContents().remove(loaded);
		resource.save(null);
		assertEquals("DELETE", next(events).getProperty("state"));
		assertEquals("true e1 / test/type DELETE", next(handed));
		// No further event is queued by now: none for the unchanged save, none for the friend
		// change, and no extra copies.
		assertTrue(events.isEmpty());
	}

	@Test
	public void idWithADotGivesFeatureEventsWithAnUnderscore() throws Exception {
		final BlockingQueue<Event> events = new LinkedBlockingQueue<>();
		register(events::add, "de/tortavex/eObjectFeature/Person/*");
		// An empty handler on wildcard/name subscribes to name changes. The handler on the line
		// above only collects what is posted.
		register(event -> {
		}, "de/tortavex/eObjectFeature/Person/wildcard/name");
		final Resource resource = contextResourceSet()
				.createResource(URI.createURI("mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/events/Person/e.2"));
		resource.getContents().add(PersonModel.person("e.2", "Ada"));
		resource.save(null);
		resource.getContents().get(0).eSet(PersonModel.NAME, "Bea");
		resource.save(null);
		// OSGi event topic tokens cannot hold a dot, so the id e.2 appears in the id topic as e_2.
		assertEquals(Set.of("de/tortavex/eObjectFeature/Person/e_2/name", "de/tortavex/eObjectFeature/Person/wildcard/name"),
				Set.of(next(events).getTopic(), next(events).getTopic()));
	}

	@Test
	public void interestInChangeRules() throws Exception {
		// The configurator component is found by its component name and cast to TopicRegistry,
		// through which it answers interest questions.
		final TopicRegistry topics = (TopicRegistry) context.getService(context.getServiceReferences(ResourceSetConfigurator.class,
				"(component.name=de.tortavex.server.common.eventadmin.configurator)").iterator().next());
		final EventHandler none = event -> {
		};
		final String feature = "de/tortavex/eObjectFeature/";
		// A topic with a concrete id matches only that id: b1 matches, b2 does not.
		register(none, feature + "RuleB/b1/name");
		register(none, feature + "RuleC/wildcard/address/*");
		// _null_ stands for a null old value. A change from null to b matches, one from a to b
		// does not.
		register(none, feature + "RuleD/wildcard/name", "_null_", "b");
		// Both filter values must match: a to b matches, a to c does not.
		register(none, feature + "RuleE/wildcard/name", "a", "b");
		// a registration whose filter fails leaves the next one on the path to be tried
		register(none, feature + "RuleG/wildcard/name", "_null_");
		// This unfiltered registration on the same topic is what makes a change from a to b match
		// for RuleG.
		register(none, feature + "RuleG/wildcard/name");
		assertTrue(topics.isInterestInChange("RuleB", "b1", "name", "a", "b"));
		assertFalse(topics.isInterestInChange("RuleB", "b2", "name", "a", "b"));
		assertTrue(topics.isInterestInChange("RuleC", "any", "address/street", "a", "b"));
		assertFalse(topics.isInterestInChange("RuleC", "any", "address", "a", "b"));
		assertTrue(topics.isInterestInChange("RuleD", "any", "name", null, "b"));
		assertFalse(topics.isInterestInChange("RuleD", "any", "name", "a", "b"));
		assertTrue(topics.isInterestInChange("RuleE", "any", "name", "a", "b"));
		assertFalse(topics.isInterestInChange("RuleE", "any", "name", "a", "c"));
		assertTrue(topics.isInterestInChange("RuleG", "any", "name", "a", "b"));
	}
}
