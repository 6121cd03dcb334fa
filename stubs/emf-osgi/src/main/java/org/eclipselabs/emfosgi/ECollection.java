/*
 * Stand-in for the EclipseLabs ECollection, written from how this program reads it: the single
 * content object of a query result resource, holding the found objects.
 */
package org.eclipselabs.emfosgi;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ECollection extends EObject {

	/**
	 * @return the contained objects
	 */
	@SuppressWarnings("rawtypes")
	EList getValues();
}
