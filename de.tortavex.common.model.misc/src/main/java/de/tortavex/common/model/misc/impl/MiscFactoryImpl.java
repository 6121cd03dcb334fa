package de.tortavex.common.model.misc.impl;

import de.tortavex.common.model.misc.MiscFactory;
import de.tortavex.common.model.misc.MiscPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MiscFactoryImpl extends EFactoryImpl implements MiscFactory {
	/**
	 * Creates the default factory implementation, or returns the one already registered for the
	 * package's namespace URI.
	 * @generated
	 */
	public static MiscFactory init() {
		try {
			MiscFactory theMiscFactory = (MiscFactory)EPackage.Registry.INSTANCE.getEFactory(MiscPackage.eNS_URI);
			if (theMiscFactory != null) {
				return theMiscFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MiscFactoryImpl();
	}

	public MiscFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MiscPackage.STRING_TO_STRING_MAP: return (EObject)createStringToStringMap();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public StringToStringMapImpl createStringToStringMap() {
		return new StringToStringMapImpl();
	}

	@Override
	public MiscPackage getMiscPackage() {
		return (MiscPackage)getEPackage();
	}

} //MiscFactoryImpl
