package de.tortavex.server.common.emf.service;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/** Service in order to persist, query and delete EMF EObjects and Resources and their respective entities.
 * 
 *
 */
@Deprecated
public interface EMFPersistenceService {

	/**
	 * These deprecated constants repeat values from ServerCommonConstants, which the event
	 * handlers read, so a changed value must be changed in both places.
	 */
	@Deprecated
	public final static String EOBJECT_SAVE_TOPIC = "de/tortavex/eObject/";
	@Deprecated
	public final static String EOBJECT_FEATURE_CHANGE_TOPIC = "de/tortavex/eObjectFeature/";

	@Deprecated
	public final static String ECLASS_PROPERTY = "eClass";


	@Deprecated
	public final static String ECLASS_URI_SEGMENT_PROPERTY = "eClass_uri_segment";


	@Deprecated
	public final static String EOBJECT_ID_PROPERTY = "id";

	@Deprecated
	public final static String STATE_PROPERTY = "state";

	@Deprecated
	public final static String TOPIC_WILDCARD = "wildcard";
	@Deprecated
	public final static String PROPERTY_EOBJECT_FEATURE_CHANGE_TOPIC_OLD_VALUE = "oldValue";
	@Deprecated
	public final static String PROPERTY_EOBJECT_FEATURE_CHANGE_TOPIC_NEW_VALUE = "newValue";

	/**
	 * A separate type from ServerCommonConstants.EntityState with the same names.
	 * EObjectEventHandler passes the ServerCommonConstants one, so the two cannot be used in place
	 * of each other.
	 */
	public enum EntityState {
		NEW, MODIFIED, DELETE
	}

	/**
	 * One query criterion: a value, the features it applies to and a negation flag. The args array
	 * is stored and returned as the same array, so later changes to the caller's array show
	 * through getArgs.
	 */
	public static class QueryCondition {
		private final Object value;
		private final EStructuralFeature[] args;
		private final boolean isNot;

		/**
		 * isNot defaults to false.
		 */
		public QueryCondition(Object value, EStructuralFeature... args) {
			this(value, false, args);
		}

		/**
		 * @param value Das Value der Querycondition
		 * @param isNot handelt es sich hier um ein Feld, dass nicht gesetzt sein darf?
		 * @param args
		 */
		public QueryCondition(Object value, boolean isNot, EStructuralFeature... args) {
			this.value = value;
			this.isNot = isNot;
			this.args = args;
		}



		public Object getValue() {
			return value;
		}

		public EStructuralFeature[] getArgs() {
			return args;
		}

		public boolean isNot() {
			return isNot;
		}

	}

	/** Saves the EObject in the database.
	 * 
	 * @param eObject
	 * @return success full attempt of persistence. Only indicates that save
	 *         operation was made or not.
	 */
	boolean saveEObject(EObject... eObject);

	/**
	 * 
	 * @param eObject
	 * @return successfulness of deletion
	 */
	boolean deleteEObject(EObject eObject);

	/**
	 * saves arbitrary {@link Resource}.
	 * 
	 * @param resource
	 */
	void saveResource(Resource resource);

	void deleteResource(Resource resource);

	/** Finds EObjects of the given EClass which have the <code>value</code> for the
	 * given <code>features</code>
	 * 
	 * @param eClass
	 * @param value
	 * @param features
	 * @return
	 */
	<T extends EObject> List<T> queryEObjects(EClass eClass, String value, EStructuralFeature... features);

	/** Finds EObject of the given EClass which has the <code>value</code> for the
	 * given <code>feature</code>
	 * 
	 * @param eClass
	 * @param value
	 * @param feature
	 * @return
	 */
	<T extends EObject> T querySingleEObject(EClass eClass, String value, EStructuralFeature... feature);

	<T extends EObject> List<T> queryEObjects(EClass eClass, QueryCondition... condition);

	<T extends EObject> T querySingleEObject(EClass eClass, QueryCondition... condition);

	<T extends EObject> T getEObject(EClass eClass, String id);

	<T extends EObject> T getEObject(EClass eClass, String id, boolean cached);

	/**
	 * 
	 * @param nsURI
	 * @param eObjektId
	 * @return <T extends EObject> T or null if not available
	 */
	<T extends EObject> T getEObject(String nsURI, String eObjektId);

	/**
	 * 
	 * @param eClass
	 * @return <T extends EObject> List with EObjects or empty List
	 */
	<T extends EObject> List<T> getAllEObjects(EClass eClass);

	/**
	 * 
	 * @param eClassUri
	 * @return <T extends EObject> List with EObjects or empty List
	 */
	<T extends EObject> List<T> getAllEObjects(String eClassUri);

	ResourceSet getResourceSet();

	boolean saveEObject(boolean synchronous, EObject... eObject);

	/** saves a map of attribute names and attribute values for the given eclass to the persistence service
	 * 
	 * @param map
	 * @param eClass
	 * @return
	 */
	boolean saveMap(Map<String, Object> map, String eClass);

	/** gets a list of maps for the given key-value-pair
	 * 
	 * @param key
	 * @param value
	 * @param eClass
	 * @return
	 */
	List<Map<String, Object>> getMapByKeyValue(String key, Object value, String eClass);

	/** deletes maps with given key value pair
	 * 
	 * @param key
	 * @param value
	 * @param eClass
	 * @return
	 */
	boolean deleteMapByKeyValue(String key, Object value, String eClass);

}
