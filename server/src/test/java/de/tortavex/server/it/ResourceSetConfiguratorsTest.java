/*
 * Integration tests for resource sets made by the ResourceSetFactory service. One test saves a
 * Person and its friend into separate resources for each file format and for MongoDB. It then
 * loads the person into a fresh resource set and checks that the reference resolves to the
 * friend's own resource. It also checks where DIMURIHandlerImpl sits among the URI handlers. The
 * other test saves three Persons through EMFMongoHelper, deletes one and lists the rest by their
 * ID attribute.
 */
package de.tortavex.server.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.tortavex.server.common.emf.EMFMongoHelper;
import de.tortavex.utilities.emf.DIMURIHandlerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIHandler;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipselabs.emf.osgi.ResourceSetFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * Resource sets of the ResourceSetFactory service save and load objects as json, xmi, xml
 * and bin files and as mongodb:// resources; EMFMongoHelper saves, lists and deletes them.
 */
public class ResourceSetConfiguratorsTest {

	private final BundleContext context = FrameworkUtil.getBundle(getClass()).getBundleContext();
	private final ResourceSetFactory factory = context.getService(context.getServiceReference(ResourceSetFactory.class));
	private final String mongo = "mongodb://127.0.0.1:" + Integer.getInteger("mongo.port", 27017) + "/";

	@Test
	public void objectWithReferenceRoundTripsThroughEachFormatAndMongoDB() throws Exception {
		// The file extension selects the serialization, so the same two base names are written
		// once per format into one temporary folder.
		final File folder = Files.createTempDirectory("formats").toFile();
		for (final String format : new String[] { "json", "xmi", "xml", "bin" }) {
			roundTrip(URI.createFileURI(new File(folder, "p1." + format).getPath()), URI.createFileURI(new File(folder, "p2." + format).getPath()));
		}
		// The MongoDB URIs name a database, a collection and an id, as in formats/Person/p1.
		roundTrip(URI.createURI(mongo + "formats/Person/p1"), URI.createURI(mongo + "formats/Person/p2"));
		final List<URIHandler> handlers = factory.createResourceSet().getURIConverter().getURIHandlers();
		// DIMURIHandlerImpl must be the second-to-last handler of a newly created resource set.
		assertTrue(handlers.get(handlers.size() - 2) instanceof DIMURIHandlerImpl);
	}

	private void roundTrip(final URI uri, final URI friendUri) throws Exception {
		final ResourceSet resourceSet = factory.createResourceSet();
		final EObject person = PersonModel.person("p1", "Ada");
		final EObject friend = PersonModel.person("p2", "Bob");
		person.eSet(PersonModel.FRIEND, friend);
		// The friend gets a resource of its own, so the saved person holds a reference across
		// resources instead of containing the friend.
		resourceSet.createResource(friendUri).getContents().add(friend);
		resourceSet.createResource(uri).getContents().add(person);
		for (final Resource resource : resourceSet.getResources()) {
			resource.save(null);
		}
		// A new resource set ensures the in-memory objects are not reused; the friend is resolved
		// by eGet, which loads its resource.
		final EObject loaded = factory.createResourceSet().getResource(uri, true).getContents().get(0);
		assertEquals(uri.toString(), "Ada", loaded.eGet(PersonModel.NAME));
		final EObject loadedFriend = (EObject) loaded.eGet(PersonModel.FRIEND);
		assertEquals(uri.toString(), "Bob", loadedFriend.eGet(PersonModel.NAME));
		// Proves that the reference resolved to the friend's own URI rather than to a copy inside
		// the person's resource.
		assertEquals(friendUri, loadedFriend.eResource().getURI());
	}

	@Test
	public void helperSavesListsAndDeletes() {
		final String base = mongo + "helper";
		final ResourceSet resourceSet = factory.createResourceSet();
		for (final String id : new String[] { "h1", "h2", "h3" }) {
			// createMongoURI builds the URI from the base, the class and the id; each person's id
			// also serves as its name.
			resourceSet.createResource(EMFMongoHelper.createMongoURI(base, PersonModel.PERSON, id)).getContents().add(PersonModel.person(id, id));
		}
		assertTrue(EMFMongoHelper.saveResourceSet(resourceSet));
		assertEquals(Set.of("h1", "h2", "h3"), ids(base));
		// With loadOnDemand false, getResource returns the resource already held in the set.
		assertTrue(EMFMongoHelper.deleteResource(resourceSet.getResource(EMFMongoHelper.createMongoURI(base, PersonModel.PERSON, "h2"), false)));
		assertEquals(Set.of("h1", "h3"), ids(base));
	}

	private Set<String> ids(final String base) {
		// Lists the collection base + "/Person" in a new resource set and maps each object to the
		// value of its ID attribute.
		return EMFMongoHelper.<EObject> getAllEObjects(base + "/Person", factory.createResourceSet()).stream().map(EcoreUtil::getID)
				.collect(Collectors.toSet());
	}
}
