/*
 * MongoEMF value converter for data types whose instance class is exactly BigInteger. Values are
 * written as decimal text and read back by parsing, and null stays null.
 */
package de.tortavex.server.preference.service.mongo;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EDataType;
import org.eclipselabs.mongoemf.ValueConverter;

/**
 * Stores {@link BigInteger} attribute values in MongoDB as their decimal strings.
 */
public class BigIntegerConverter implements ValueConverter {

	@Override
	public boolean isConverterForType(final EDataType eDataType) {
		return eDataType.getInstanceClass() == BigInteger.class;
	}

	@Override
	public Object convertMongoDBValueToEMFValue(final EDataType eDataType, final Object databaseValue) {
		// A stored number also works, because only its text is used: 42 gives "42" and then 42
		// again.
		return databaseValue == null ? null : new BigInteger(databaseValue.toString());
	}

	@Override
	public Object convertEMFValueToMongoDBValue(final EDataType eDataType, final Object emfValue) {
		return emfValue == null ? null : emfValue.toString();
	}
}
