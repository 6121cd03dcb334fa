/*
 * Stand-in for the EclipseLabs ECollection implementation: a dynamic object of the EClass
 * ECollection (containment reference "values" of EObjects), whose EPackage is built here and
 * registered in the global EPackage registry under NS_URI.
 */
package org.eclipselabs.emfosgi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public class ECollectionImpl extends DynamicEObjectImpl implements ECollection {

	public static final String NS_URI = "http://www.eclipselabs.org/emfosgi/collection";

	public static final EClass ECOLLECTION;

	private static final EReference VALUES;

	static {
		final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("emfosgi");
		ePackage.setNsPrefix("emfosgi");
		ePackage.setNsURI(NS_URI);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			@Override
			public EObject create(final EClass eClass) {
				return eClass == ECOLLECTION ? new ECollectionImpl() : super.create(eClass);
			}
		});
		ECOLLECTION = EcoreFactory.eINSTANCE.createEClass();
		ECOLLECTION.setName("ECollection");
		VALUES = EcoreFactory.eINSTANCE.createEReference();
		VALUES.setName("values");
		VALUES.setEType(EcorePackage.Literals.EOBJECT);
		VALUES.setUpperBound(EReference.UNBOUNDED_MULTIPLICITY);
		VALUES.setContainment(true);
		// added values leave the resource they were read into
		VALUES.setResolveProxies(false);
		ECOLLECTION.getEStructuralFeatures().add(VALUES);
		ePackage.getEClassifiers().add(ECOLLECTION);
		// in a resource of its own, so its EClass has the URI NS_URI#//ECollection
		new ResourceImpl(URI.createURI(NS_URI)).getContents().add(ePackage);
		EPackage.Registry.INSTANCE.put(NS_URI, ePackage);
	}

	public ECollectionImpl() {
		super(ECOLLECTION);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<EObject> getValues() {
		return (EList<EObject>) eGet(VALUES);
	}
}
