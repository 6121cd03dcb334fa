/*
 * Stand-in for the EclipseLabs mongo-emf converter service (OSGI-INF/converterService.xml),
 * written from how this program calls it: it holds the value converters the mongodb:// URI
 * handler runs attribute values through.
 */
package org.eclipselabs.mongoemf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.emf.ecore.EDataType;

public class ConverterService {

	private final List<ValueConverter> converters = new CopyOnWriteArrayList<ValueConverter>();

	public void addConverter(final ValueConverter converter) {
		converters.add(converter);
	}

	/**
	 * @return the first added converter that claims the data type, or null
	 */
	public ValueConverter findConverter(final EDataType eDataType) {
		for (final ValueConverter converter : converters) {
			if (converter.isConverterForType(eDataType)) {
				return converter;
			}
		}
		return null;
	}
}
