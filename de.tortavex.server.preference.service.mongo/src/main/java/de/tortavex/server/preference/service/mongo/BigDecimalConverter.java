/*
 * MongoEMF value converter for data types whose instance class is exactly BigDecimal. Values are
 * written as their toString text and read back by parsing, and null stays null in both directions.
 */
package de.tortavex.server.preference.service.mongo;

import java.math.BigDecimal;

import org.eclipse.emf.ecore.EDataType;
import org.eclipselabs.mongoemf.ValueConverter;

/**
 * Stores {@link BigDecimal} attribute values in MongoDB as their strings.
 */
public class BigDecimalConverter implements ValueConverter {

	@Override
	public boolean isConverterForType(final EDataType eDataType) {
		return eDataType.getInstanceClass() == BigDecimal.class;
	}

	@Override
	public Object convertMongoDBValueToEMFValue(final EDataType eDataType, final Object databaseValue) {
		// Any stored value whose text is a decimal number is accepted; "1E+3" parses back to the
		// value and scale that toString gave.
		return databaseValue == null ? null : new BigDecimal(databaseValue.toString());
	}

	@Override
	public Object convertEMFValueToMongoDBValue(final EDataType eDataType, final Object emfValue) {
		return emfValue == null ? null : emfValue.toString();
	}
}
