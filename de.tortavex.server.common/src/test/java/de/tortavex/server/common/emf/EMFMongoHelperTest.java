/*
 * Exercises EMFMongoHelper in two ways. It builds a MongoDB URI from a base, an EClass and an
 * object ID. It also saves every resource of a resource set, reporting whether all saves worked.
 */
package de.tortavex.server.common.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipselabs.emfosgi.ECollectionImpl;
import org.junit.Test;

public class EMFMongoHelperTest {

	@Test
	public void createMongoURIAddsTheSchemeOnceAndDropsATrailingSlash() {
		final EClass person = EcoreFactory.eINSTANCE.createEClass();
		person.setName("Person");
		for (final String base : new String[] { "mongodb://host:1/db", "mongodb://host:1/db/", "host:1/db", "host:1/db/" }) {
			assertEquals(base, "mongodb://host:1/db/Person/p1", EMFMongoHelper.createMongoURI(base, person, "p1").toString());
		}
	}

	@Test
	public void saveResourceSetSkipsQueryResultsAndGoesOnAfterAFailure() throws Exception {
		final File folder = Files.createTempDirectory("helper").toFile();
		final ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// The unknown scheme makes this first resource fail to save, which must make
		// saveResourceSet return false without stopping the loop.
		resourceSet.createResource(URI.createURI("unknown:/failing")).getContents().add(EcoreFactory.eINSTANCE.createEObject());
		// A resource whose content is an ECollectionImpl is expected to be skipped, so no
		// result.xmi may appear.
		resourceSet.createResource(URI.createFileURI(new File(folder, "result.xmi").getPath())).getContents().add(new ECollectionImpl());
		resourceSet.createResource(URI.createFileURI(new File(folder, "saved.xmi").getPath())).getContents().add(EcoreFactory.eINSTANCE.createEObject());
		assertFalse(EMFMongoHelper.saveResourceSet(resourceSet));
		// Only saved.xmi may reach the folder, proving the third resource was still saved after
		// the first one failed.
		assertEquals(Arrays.asList("saved.xmi"), Arrays.asList(folder.list()));
	}
}
