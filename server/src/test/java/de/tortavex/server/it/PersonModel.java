package de.tortavex.server.it;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The tests' small dynamic model: Person with the ID attribute id, the attribute name and the
 * non-containment reference friend, its EPackage registered under http://tortavex.de/test/person.
 */
final class PersonModel {

	static final EClass PERSON = EcoreFactory.eINSTANCE.createEClass();
	static final EAttribute ID = attribute("id");
	static final EAttribute NAME = attribute("name");
	static final EReference FRIEND = EcoreFactory.eINSTANCE.createEReference();

	static {
		PERSON.setName("Person");
		ID.setID(true);
		FRIEND.setName("friend");
		FRIEND.setEType(PERSON);
		PERSON.getEStructuralFeatures().add(FRIEND);
		final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("person");
		ePackage.setNsPrefix("person");
		ePackage.setNsURI("http://tortavex.de/test/person");
		ePackage.getEClassifiers().add(PERSON);
		// in a resource of its own, so that eClass.uri names it by its namespace
		new ResourceImpl(URI.createURI(ePackage.getNsURI())).getContents().add(ePackage);
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
	}

	private static EAttribute attribute(final String name) {
		final EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		PERSON.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	static EObject person(final String id, final String name) {
		final EObject person = EcoreUtil.create(PERSON);
		person.eSet(ID, id);
		person.eSet(NAME, name);
		return person;
	}
}
