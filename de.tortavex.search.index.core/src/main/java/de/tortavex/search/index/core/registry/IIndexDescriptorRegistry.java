package de.tortavex.search.index.core.registry;

import de.tortavex.searchindex.IndexDescriptor;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Answers the index in which a combination of classes is kept.
 */
public interface IIndexDescriptorRegistry {

	/**
	 * @return the descriptor for the classes of the given objects, or null when none is configured
	 */
	IndexDescriptor getActiveIndexDescriptor(EObject... eObjects);

	/**
	 * @return the descriptor for the given classes, or null when none is configured
	 */
	IndexDescriptor getActiveIndexDescriptor(EClass... eClasses);
}
