package de.tortavex.common.model.misc;

import de.tortavex.common.model.misc.impl.MiscFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the misc model. Map entry classes have no public create method; EMF
 * creates them reflectively through {@link #create(org.eclipse.emf.ecore.EClass)}.
 * <!-- end-user-doc -->
 * @see de.tortavex.common.model.misc.MiscPackage
 * @generated
 */
public interface MiscFactory extends EFactory {
	MiscFactory eINSTANCE = MiscFactoryImpl.init();

	MiscPackage getMiscPackage();

} //MiscFactory
