/*
 * Stand-in for the EclipseLabs mongo-emf URI handler: loads, saves, deletes and checks resources at
 * mongodb://host:port/<db>/<collection>/<id>, each one document of <db>.<collection> with _id <id>
 * holding the resource's root object as emfjson JSON. A URI mongodb://host:port/<db>/<collection>
 * with a query ("select * from ...") loads an ECollection with all objects of the collection (with
 * the load option LAZY_RESULT_LOADING true: proxies of them, each resolving to its own resource).
 * Attribute values whose data type a converter of the ConverterService claims are stored converted.
 */
package org.eclipselabs.mongoemf;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.Document;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.URIHandlerImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipselabs.emfosgi.ECollection;
import org.eclipselabs.emfosgi.ECollectionImpl;
import org.emfjson.jackson.databind.EMFContext;
import org.emfjson.jackson.module.EMFModule;

public class MongoURIHandler extends URIHandlerImpl {

	/**
	 * One client per host:port, shared by all handlers.
	 */
	private static final Map<String, MongoClient> CLIENTS = new ConcurrentHashMap<String, MongoClient>();
	private static final JsonWriterSettings JSON_SETTINGS = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build();

	/** the load option whose value true makes query results proxies */
	public static final String LAZY_RESULT_LOADING = "LAZY_RESULT_LOADING";

	/** emfjson writes a byte array as EMF's hex text; it is read back from that text, too */
	private final ObjectMapper mapper = EMFModule.setupDefaultMapper().registerModule(new SimpleModule().addDeserializer(byte[].class, new JsonDeserializer<byte[]>() {
		@Override
		public byte[] deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
			return (byte[]) EcoreUtil.createFromString(EcorePackage.Literals.EBYTE_ARRAY, parser.getText());
		}
	}));
	private final ConverterService converterService;

	public MongoURIHandler(final ConverterService converterService) {
		this.converterService = converterService;
	}

	@Override
	public boolean canHandle(final URI uri) {
		return "mongodb".equals(uri.scheme());
	}

	@Override
	public InputStream createInputStream(final URI uri, final Map<?, ?> options) {
		return new LoadStream(uri, options != null && Boolean.TRUE.equals(options.get(LAZY_RESULT_LOADING)));
	}

	@Override
	public OutputStream createOutputStream(final URI uri, final Map<?, ?> options) {
		return new SaveStream(uri, getResponse(options));
	}

	@Override
	public void delete(final URI uri, final Map<?, ?> options) {
		getCollection(uri).deleteOne(Filters.eq("_id", uri.lastSegment()));
	}

	@Override
	public boolean exists(final URI uri, final Map<?, ?> options) {
		return getCollection(uri).countDocuments(Filters.eq("_id", uri.lastSegment())) > 0;
	}

	/**
	 * @return the collection segment(1) of the database segment(0) at the URI's host:port
	 */
	private MongoCollection<Document> getCollection(final URI uri) {
		final MongoClient client = CLIENTS.computeIfAbsent(uri.authority(), hostAndPort -> new MongoClient(new MongoClientURI("mongodb://" + hostAndPort + "/")));
		return client.getDatabase(uri.segment(0)).getCollection(uri.segment(1));
	}

	/**
	 * Reads the document's object into the resource, as its first content, finding EClasses through
	 * the resource set.
	 */
	private void readDocument(final Document document, final Resource resource, final ResourceSet resourceSet) throws IOException {
		document.remove("_id");
		final JsonNode node = mapper.readTree(document.toJson(JSON_SETTINGS));
		mapper.reader().withAttribute(EMFContext.Attributes.RESOURCE_SET, resourceSet).withAttribute(EMFContext.Attributes.RESOURCE, resource)
				.forType(Resource.class).withValueToUpdate(resource).readValue(node);
		convert(resource.getContents().get(0), node, false);
	}

	/**
	 * Runs the values of the attributes a converter claims, of eObject and its contents, through the
	 * converter: into the JSON tree for MongoDB (toMongoDB) or from the tree back into the objects.
	 */
	@SuppressWarnings("unchecked")
	private void convert(final EObject eObject, final JsonNode node, final boolean toMongoDB) throws IOException {
		for (final EStructuralFeature feature : eObject.eClass().getEAllStructuralFeatures()) {
			final JsonNode value = node.get(feature.getName());
			if ((value == null) || value.isNull()) {
				continue;
			}
			if (feature instanceof EAttribute) {
				final EDataType type = ((EAttribute) feature).getEAttributeType();
				final ValueConverter converter = converterService.findConverter(type);
				if (converter == null) {
					continue;
				}
				final Object values = toMongoDB ? eObject.eGet(feature) : mapper.treeToValue(value, Object.class);
				final List<Object> converted = new ArrayList<Object>();
				for (final Object each : feature.isMany() ? (List<Object>) values : Collections.singletonList(values)) {
					converted.add(toMongoDB ? converter.convertEMFValueToMongoDBValue(type, each) : converter.convertMongoDBValueToEMFValue(type, each));
				}
				final Object result = feature.isMany() ? converted : converted.get(0);
				if (toMongoDB) {
					((ObjectNode) node).set(feature.getName(), mapper.valueToTree(result));
				}
				else {
					eObject.eSet(feature, result);
				}
			}
			// a map (EMap) is written as one JSON object, without a node for each entry
			else if (((EReference) feature).isContainment() && (!feature.isMany() || value.isArray())) {
				final Object contents = eObject.eGet(feature);
				final List<EObject> children = feature.isMany() ? (List<EObject>) contents : Collections.singletonList((EObject) contents);
				for (int i = 0; i < children.size(); i++) {
					convert(children.get(i), feature.isMany() ? value.get(i) : value, toMongoDB);
				}
			}
		}
	}

	/**
	 * Loads the document (or for a query URI all documents of the collection) into the resource.
	 */
	private class LoadStream extends InputStream implements URIConverter.Loadable {
		private final URI uri;
		private final boolean lazy;

		LoadStream(final URI uri, final boolean lazy) {
			this.uri = uri;
			this.lazy = lazy;
		}

		@Override
		public int read() {
			return -1;
		}

		@Override
		public void loadResource(final Resource resource) throws IOException {
			final MongoCollection<Document> collection = getCollection(uri);
			if (uri.hasQuery()) {
				final ECollection result = new ECollectionImpl();
				for (final Document document : collection.find()) {
					// read at the document's own URI, so that its relative references resolve
					final URI documentURI = resource.getURI().trimQuery().appendSegment(String.valueOf(document.get("_id")));
					if (lazy) {
						final InternalEObject proxy = (InternalEObject) EcoreUtil.create((EClass) resource.getResourceSet().getEObject(URI.createURI(document.getString("eClass")), true));
						proxy.eSetProxyURI(documentURI.appendFragment("/"));
						result.getValues().add(proxy);
						continue;
					}
					final Resource single = new ResourceImpl(documentURI);
					readDocument(document, single, resource.getResourceSet());
					result.getValues().addAll(single.getContents());
				}
				resource.getContents().add(result);
				return;
			}
			final Document document = collection.find(Filters.eq("_id", uri.lastSegment())).first();
			if (document == null) {
				throw new IOException("No document at " + uri);
			}
			readDocument(document, resource, resource.getResourceSet());
		}
	}

	/**
	 * Writes the resource's root object as the document with _id the URI's last segment, or deletes
	 * that document when the resource is empty.
	 */
	private class SaveStream extends OutputStream implements URIConverter.Saveable {
		private final URI uri;
		private final Map<Object, Object> response;

		SaveStream(final URI uri, final Map<Object, Object> response) {
			this.uri = uri;
			this.response = response;
		}

		@Override
		public void write(final int b) throws IOException {
			throw new IOException("mongodb resources are saved as documents only");
		}

		@Override
		public void saveResource(final Resource resource) throws IOException {
			// a resource whose object was removed keeps no document
			if (resource.getContents().isEmpty()) {
				delete(uri, null);
			}
			else {
				final EObject root = resource.getContents().get(0);
				final JsonNode node = mapper.valueToTree(root);
				convert(root, node, true);
				final Document document = Document.parse(mapper.writeValueAsString(node));
				document.put("_id", uri.lastSegment());
				getCollection(uri).replaceOne(Filters.eq("_id", uri.lastSegment()), document, new ReplaceOptions().upsert(true));
			}
			if (response != null) {
				response.put(URIConverter.RESPONSE_TIME_STAMP_PROPERTY, System.currentTimeMillis());
			}
		}
	}
}
