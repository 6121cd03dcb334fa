/*
 * Contract for a component that binds a set of EClasses to a runtime context, a repository content
 * type and an index service filter; the constants are the property keys read when it is activated.
 */
package de.tortavex.server.search.eclass.registry;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gyrex.context.IRuntimeContext;
import org.eclipse.gyrex.persistence.storage.content.RepositoryContentType;

public interface IEClassRegistry {

	static final String ID = "id";

	static final String E_CLASS_URIS = "eClassUris";

	static final String RUNTIME_CONTEXT = "runtimeContext";

	static final String CONTENT_TYPE = "contentType";

	static final String INDEXER_FILTER = "indexFilter";

	public String getId();

	List<EClass> getSupportedEClassesToHandle();

	IRuntimeContext getRuntimeContext();

	@SuppressWarnings("restriction")
	RepositoryContentType getContentType();

	String getIndexServiceFilter();

}
