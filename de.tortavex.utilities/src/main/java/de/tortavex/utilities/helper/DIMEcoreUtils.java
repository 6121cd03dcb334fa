package de.tortavex.utilities.helper;

import org.eclipse.emf.ecore.EClass;

public class DIMEcoreUtils {

	/**
	 * @return the name the objects of the class are stored under: the class name
	 */
	public static String getUriHintNameForEClass(final EClass eClass) {
		return eClass.getName();
	}
}
