/*
 * Stand-in for the EclipseLabs mongo-emf value converter, written from how this program adds
 * converters to the ConverterService: it converts attribute values of the data types it claims to
 * values MongoDB stores, and back.
 */
package org.eclipselabs.mongoemf;

import org.eclipse.emf.ecore.EDataType;

public interface ValueConverter {

	/**
	 * @return true if this converter converts values of the given data type
	 */
	boolean isConverterForType(EDataType eDataType);

	/**
	 * @return the EMF value of the given value read from MongoDB
	 */
	Object convertMongoDBValueToEMFValue(EDataType eDataType, Object databaseValue);

	/**
	 * @return the value MongoDB stores for the given EMF value
	 */
	Object convertEMFValueToMongoDBValue(EDataType eDataType, Object emfValue);
}
