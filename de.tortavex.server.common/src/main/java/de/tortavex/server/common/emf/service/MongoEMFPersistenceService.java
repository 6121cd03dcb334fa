/*
 * Saves objects into MongoDB and refuses every other persistence operation with the same
 * UnsupportedOperationException. saveEObject reads both the base URI and the runtime context from
 * the calling thread's ThreadContext, so that context must already be set up on the thread. It
 * puts each object into its own resource, whose URI is built from the base URI, the object's class
 * and its ID. It then saves the whole set in one call and returns that call's result.
 */
package de.tortavex.server.common.emf.service;

import de.tortavex.server.common.context.ThreadContext;
import de.tortavex.server.common.emf.EMFMongoHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipselabs.emf.osgi.ResourceSetFactory;

/**
 * The server's EMFPersistenceService: stores objects in MongoDB under the base URI of the calling
 * thread's persistence config, through a resource set of the thread's runtime context. Only
 * saveEObject is used by the server; the other operations are not offered.
 */
@SuppressWarnings("deprecation")
public class MongoEMFPersistenceService implements EMFPersistenceService {

	@Override
	public boolean saveEObject(final EObject... eObjects) {
		final ThreadContext threadContext = ThreadContext.currentThreadContext();
		final String baseUri = threadContext.getEMFPersistenceConfig().getBaseUri();
		// The resource set comes from the runtime context's ResourceSetFactory on every call, so
		// resources are not shared between separate saves.
		final ResourceSet resourceSet = threadContext.getIRuntimeContext().get(ResourceSetFactory.class).createResourceSet();
		// the saved objects' events carry the persistence name as contentType, as asyncPostEvent's do
		resourceSet.getLoadOptions().put("contentType", threadContext.getEMFPersistenceConfig().getPersistenceName());
		// Adding an object to a new resource's contents takes it out of any resource or container
		// it was in before, since an EMF object has one container.
		for (final EObject eObject : eObjects) {
			resourceSet.createResource(EMFMongoHelper.createMongoURI(baseUri, eObject.eClass(), EcoreUtil.getID(eObject)))
					.getContents().add(eObject);
		}
		// The outcome covers the whole set; when no objects are passed, the set holds no
		// resources.
		return EMFMongoHelper.saveResourceSet(resourceSet);
	}

	/**
	 * Every unsupported method builds its exception here and throws it, so all of them fail with
	 * the same message.
	 */
	private static UnsupportedOperationException notOffered() {
		return new UnsupportedOperationException("not offered by the server's persistence service");
	}

	@Override
	public boolean deleteEObject(final EObject eObject) {
		throw notOffered();
	}

	@Override
	public void saveResource(final Resource resource) {
		throw notOffered();
	}

	@Override
	public void deleteResource(final Resource resource) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> List<T> queryEObjects(final EClass eClass, final String value, final EStructuralFeature... features) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> T querySingleEObject(final EClass eClass, final String value, final EStructuralFeature... feature) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> List<T> queryEObjects(final EClass eClass, final QueryCondition... condition) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> T querySingleEObject(final EClass eClass, final QueryCondition... condition) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> T getEObject(final EClass eClass, final String id) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> T getEObject(final EClass eClass, final String id, final boolean cached) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> T getEObject(final String nsURI, final String eObjektId) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> List<T> getAllEObjects(final EClass eClass) {
		throw notOffered();
	}

	@Override
	public <T extends EObject> List<T> getAllEObjects(final String eClassUri) {
		throw notOffered();
	}

	@Override
	public ResourceSet getResourceSet() {
		throw notOffered();
	}

	/**
	 * Unlike saveEObject(EObject...), this overload with a synchronous flag is not offered, so
	 * callers must use the varargs form.
	 */
	@Override
	public boolean saveEObject(final boolean synchronous, final EObject... eObject) {
		throw notOffered();
	}

	@Override
	public boolean saveMap(final Map<String, Object> map, final String eClass) {
		throw notOffered();
	}

	@Override
	public List<Map<String, Object>> getMapByKeyValue(final String key, final Object value, final String eClass) {
		throw notOffered();
	}

	@Override
	public boolean deleteMapByKeyValue(final String key, final Object value, final String eClass) {
		throw notOffered();
	}
}
