package de.tortavex.common.model.misc;

import de.tortavex.common.model.misc.impl.MiscPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the misc model: shared helper classes such as the String to String map
 * entry that other models use for their map features.
 * <!-- end-user-doc -->
 * @see de.tortavex.common.model.misc.MiscFactory
 * @generated
 */
public interface MiscPackage extends EPackage {
	String eNAME = "misc";

	String eNS_URI = "http://data-in-motion.biz/misc/1.0";

	String eNS_PREFIX = "misc";

	MiscPackage eINSTANCE = MiscPackageImpl.init();

	/**
	 * The meta object id for the '{@link de.tortavex.common.model.misc.impl.StringToStringMapImpl <em>String To String Map</em>}' class.
	 * @generated
	 */
	int STRING_TO_STRING_MAP = 0;

	int STRING_TO_STRING_MAP__KEY = 0;

	int STRING_TO_STRING_MAP__VALUE = 1;

	int STRING_TO_STRING_MAP_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for the map entry class '<em>String To String Map</em>'; its instance
	 * class is java.util.Map$Entry.
	 * @generated
	 */
	EClass getStringToStringMap();

	EAttribute getStringToStringMap_Key();

	EAttribute getStringToStringMap_Value();

	MiscFactory getMiscFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent each class.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		EClass STRING_TO_STRING_MAP = eINSTANCE.getStringToStringMap();
	}

} //MiscPackage
