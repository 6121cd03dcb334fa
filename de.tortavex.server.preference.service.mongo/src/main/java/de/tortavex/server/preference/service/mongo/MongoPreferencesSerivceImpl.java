/*
 * Loads every .properties file in a config directory into one shared Properties object and into
 * the system properties, rereading only files whose modification time changed and withdrawing the
 * keys of files that disappeared. When a load changes something, it registers or updates OSGi
 * MongoClientProvider and MongoDatabaseProvider services for each instance listed in
 * mongo.instances, then picks the database provider named by dim.pref.store. Persistent
 * preferences are kept as fields of a single document in that database's "preferences" collection,
 * with dots in keys turned into underscores. The converter service must be bound before activate,
 * and activate must run before any other method because it creates the caches they all use.
 */
package de.tortavex.server.preference.service.mongo;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;

import de.tortavex.server.preference.service.PersistentPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.URIMappingRegistryImpl;
import org.eclipse.gyrex.cloud.environment.INodeEnvironment;
import org.eclipselabs.emongo.MongoClientProvider;
import org.eclipselabs.emongo.MongoDatabaseProvider;
import org.eclipselabs.emongo.components.MongoClientProviderComponent;
import org.eclipselabs.emongo.components.MongoDatabaseProviderComponent;
import org.eclipselabs.mongoemf.ConverterService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Service realizes a Mongo DB based persistent store for all properties
 * that have to be stored persistent in DIM. It should be used as an immediate
 * replacement for the {@link InstanceScope}. 
 * This Service is also responsible for reading the DIM Server config files.
 */
public class MongoPreferencesSerivceImpl implements PersistentPreferences {
	/**
	 * The property which defines the location of the config files
	 */
	public static final String DIM_ETC = "dim.server.etc";

	/**
	 * The properties defining the mongo service.
	 */
	private static final String MONGO_INSTANCE_PROP = "mongo.instances";
	/**
	 * Names an "instance.database" pair. For example "main.prefs" makes loadDimConfig look up the
	 * provider PID "org.eclipselabs.emongo.databaseProvider.main.prefs", so it must match an
	 * instance and database declared through mongo.instances.
	 */
	private static final String MONGO_PREFERNCES_STORE_PROP = "dim.pref.store";
	/**
	 * Per-instance and per-database keys are built as "<instance>.baseUris",
	 * "<instance>.dataBases", "<instance>.<database>.user" and "<instance>.<database>.password".
	 */
	private static final String MONGO_BASEURIS = "baseUris";
	private static final String MONGO_DATABASES = "dataBases";
	private static final String MONGO_USER_PROP = "user";
	private static final String MONGO_PASSWORD_PROP = "password";

	/**
	 * Logger
	 */
	private static final Logger LOG = LoggerFactory.getLogger(MongoPreferencesSerivceImpl.class);

	/**
	 * The mongo database serving for the dim preferences storage 
	 */
	private MongoDatabaseProvider preferencesDatabase;

	/**
	 * The dim Properties
	 */
	private Properties globalProperties;
	/**
	 * Maps each file's absolute path to the properties last read from it, so the keys of a changed
	 * or deleted file can be withdrawn from globalProperties and the system properties without
	 * touching the keys of other files.
	 */
	private Map<String, Properties> propertiesCache;
	/**
	 * Holds each file's lastModified value at load time; an equal stamp on the next pass means the
	 * file is skipped.
	 */
	private Map<String, Long> lastModifiedCache;
	IEclipsePreferences eclipsePreferences = null;
	private ConverterService converterService;

	/**
	 * Service Registration Cache
	 */
	private Map<String, ServiceRegistration<MongoClientProvider>> clientProviders;
	/**
	 * Registrations are keyed by service PID and kept across reloads, so a later pass updates
	 * existing services through setProperties instead of registering them a second time.
	 */
	private Map<String, ServiceRegistration<MongoDatabaseProvider>> databaseProviders;

	/**
	 * Static, so getINodeEnvironment can hand the environment to callers that hold no instance;
	 * every instance shares this one value.
	 */
	private static INodeEnvironment nodeEnvironment;

	/**
	 * Activation method
	 * @param context
	 */
	public void activate(final ComponentContext context) {
		// The maps must exist before loadDimConfig, because loadPropertiesFromDirectory and
		// registerMongoInstances read and fill them.
		propertiesCache = new HashMap<String, Properties>();
		lastModifiedCache = new HashMap<String, Long>();
		eclipsePreferences = InstanceScope.INSTANCE.getNode("de.tortavex.common"); //$NON-NLS-1$
		clientProviders = new HashMap<String, ServiceRegistration<MongoClientProvider>>();
		databaseProviders = new HashMap<String, ServiceRegistration<MongoDatabaseProvider>>();
		// load the properties files from the config directory
		loadDimConfig();
		// Runs after the config is loaded and dereferences converterService, so
		// bindConverterService has to have been called already.
		registerConverters();
	}

	/**
	 * EMF mongo adapter stuff.
	 */
	private void registerConverters() {
		converterService.addConverter(new BigIntegerConverter());
		converterService.addConverter(new BigDecimalConverter());
	}

	/**
	 * load the DIM Config files into our local and system properties for each 
	 * start and save action
	 */
	private void loadDimConfig() {
		try {
			// Registration and the preference store lookup run only when at least one file was
			// read in this pass. If nothing changed, the existing registrations and
			// preferencesDatabase stay as they are.
			if (loadPropertiesFromDirectory()) {

				// register all mongo service providers if defined
				final String mongoInstanceProp = globalProperties.getProperty(MONGO_INSTANCE_PROP);
				if ((mongoInstanceProp != null) && (mongoInstanceProp.length() >= 1)) {
					// Split on commas with no trimming, so "a, b" yields the instance name " b".
					registerMongoInstances(mongoInstanceProp.split(","));
				}
				else {
					LOG.info("no MongoDB instances where provided"); //$NON-NLS-1$
				}

				// load the global preferences database
				final String globalPrefStore = globalProperties.getProperty(MONGO_PREFERNCES_STORE_PROP);
				if (globalPrefStore != null) {
					// Uses the same PID form that registerMongoInstances puts into
					// databaseProviders.
					final ServiceRegistration<MongoDatabaseProvider> prefstoreRegistration = databaseProviders.get("org.eclipselabs.emongo.databaseProvider."
							+ globalPrefStore);
					if (prefstoreRegistration != null) {
						// The service is fetched again through this bundle's own context on each
						// pass that reloads files.
						preferencesDatabase = FrameworkUtil.getBundle(getClass()).getBundleContext().getService(prefstoreRegistration.getReference());

					}
					else {
						LOG.error("!!!!!!!!!!!!!!!! No global prefstore could be found for {}. . This is most likely to cause errors!!!!!!!!!!!!", globalPrefStore);
					}
				}
				else {
					LOG.error("!!!!!!!!!!!!!!!! No dim.pref.store property is defined. This is most likely to cause errors!!!!!!!!!!!!");
				}

			}
		}
		catch (final IOException e) {
			// An I/O failure in any file stops the rest of this pass; files merged earlier in the
			// loop stay in the caches.
			LOG.error("Could not load DIM server properties File", e);
		}
	}

	/**
	 * Load all defined mongo instances into the system.
	 * @param instances
	 */
	private void registerMongoInstances(final String[] instances) {
		final BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
		// mongo reference instance
		for (final String instance : instances) {
			final String instancePID = "org.eclipselabs.emongo.clientProvider." + instance;
			ServiceRegistration<MongoClientProvider> clientProviderSeviceRegistration = clientProviders.get(instancePID);

			final String baseUris = globalProperties.getProperty(instance + "." + MONGO_BASEURIS); //$NON-NLS-1$
			final String databases = globalProperties.getProperty(instance + "." + MONGO_DATABASES); //$NON-NLS-1$

			String normalizedBaseUris = normalizeBaseUris(baseUris);
			URIMappingRegistryImpl.INSTANCE.put(URI.createURI("mongodb://" + instance + "/"), URI.createURI(normalizedBaseUris.split(",")[0] + "/"));
			final Map<String, Object> clientProps = new HashMap<String, Object>();
			clientProps.put("uri", normalizedBaseUris);
			clientProps.put("client_id", instance);
			clientProps.put(Constants.SERVICE_PID, instancePID);
			MongoClientProviderComponent clientProviderComponent = null;
			// register the client provider
			if (clientProviderSeviceRegistration == null) {
				clientProviderComponent = new MongoClientProviderComponent();
				clientProviderComponent.activate(clientProps);
				// registerService needs a Dictionary, so the map is copied into a Hashtable.
				clientProviderSeviceRegistration = bundleContext.registerService(MongoClientProvider.class, clientProviderComponent, new Hashtable<String, Object>(clientProps));
				clientProviders.put(instancePID, clientProviderSeviceRegistration);

			}
			else {
				// service is registered modify properties
				clientProviderSeviceRegistration.setProperties(new Hashtable<String, Object>(clientProps));
				// The already-registered component is taken from the registry so that new database
				// providers below bind to the same client.
				clientProviderComponent = (MongoClientProviderComponent) bundleContext.getService(clientProviderSeviceRegistration.getReference());
			}
			// Each instance also needs a dataBases key, a comma-separated list of database names.
			for (final String database : databases.split(",")) { //$NON-NLS-1$
				final String user = globalProperties.getProperty(instance + "." + database + "." + MONGO_USER_PROP); //$NON-NLS-1$ 
				final String pwd = globalProperties.getProperty(instance + "." + database + "." + MONGO_PASSWORD_PROP); //$NON-NLS-1$ 
				final String databaseProviderPID = "org.eclipselabs.emongo.databaseProvider." + instance + '.' + database;
				ServiceRegistration<MongoDatabaseProvider> dataBaseRegistration = databaseProviders.get(databaseProviderPID);

				final Map<String, Object> databaseProps = new HashMap<String, Object>();

				databaseProps.put("alias", database);
				databaseProps.put("database", database);
				if (user != null) {
					databaseProps.put("user", user);
				}
				if (pwd != null) {
					databaseProps.put("password", pwd);
				}
				databaseProps.put(Constants.SERVICE_PID, databaseProviderPID);
				if (dataBaseRegistration == null) {

					// it's the first declaration
					final MongoDatabaseProviderComponent mongoDatabaseProvider = new MongoDatabaseProviderComponent();
					// The client provider is bound before activate, so the database component has
					// its client when it starts.
					mongoDatabaseProvider.bindMongoClientProvider(clientProviderComponent);
					mongoDatabaseProvider.activate(databaseProps);
					dataBaseRegistration = bundleContext.registerService(MongoDatabaseProvider.class, mongoDatabaseProvider, new Hashtable<String, Object>(databaseProps));

					mongoDatabaseProvider.bindMongoClientProvider(clientProviderComponent);

					databaseProps.put("database.uri", mongoDatabaseProvider.getURI().toString());
					databaseProviders.put(databaseProviderPID, dataBaseRegistration);
				}
				else {
					// service is registered modify properties
					dataBaseRegistration.setProperties(new Hashtable<String, Object>(databaseProps));
				}
			}
		}
	}

	/**
	 * remove trailing /
	 * @param baseUris
	 * @return
	 */
	private String normalizeBaseUris(final String baseUris) {
		final StringBuilder response = new StringBuilder();
		// Strips one trailing slash per entry and rejoins the entries with commas. For example
		// "x/,y" gives "x,y". A null input fails on split.
		for (String uri : baseUris.split(",")) {
			if (response.length() > 0) {
				response.append(',');
			}
			response.append(uri.endsWith("/") ? uri.substring(0, uri.length() - 1) : uri);
		}
		return response.toString();
	}

	/**
	 * load properties from dir as pointed out in the system properties
	 * @return
	 */
	private boolean loadPropertiesFromDirectory() throws IOException {
		boolean response = false;
		String confDirString = System.getProperty(DIM_ETC);
		if (confDirString == null) {

			// fallback to join etc of eclipse installation.
			confDirString = System.getProperty("eclipse.home.location") + "etc"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		Assert.isNotNull(confDirString, "The system propertie " + DIM_ETC + " is not set, thus no server config could be loaded");
		// check trailing	
		if (!confDirString.endsWith("/") && !confDirString.endsWith("/")) {
			// Turns for example "/srv/conf" into "/srv/conf/".
			confDirString += "/";
		}

		// load properties
		if (globalProperties == null) {
			// Created once and kept across reloads; keys are added and withdrawn per file rather
			// than rebuilt from scratch.
			globalProperties = new Properties();
		}

		File confDir;
		//check to see if this is a URI
		if (confDirString.startsWith("file:")) {
			// A "file:" URL is turned into a File through URIUtil; a plain path is used directly.
			final java.net.URI fileUri = java.net.URI.create(confDirString);
			confDir = URIUtil.toFile(fileUri);
		}
		else {
			confDir = new File(confDirString);
		}
		// listFiles returns null when confDir is not a readable directory, which leads to the
		// error branch below. The filter keeps only names ending in ".properties".
		final File[] propertyFiles = confDir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(final File dir, final String name) {
				if (dir.equals(confDir) && name.endsWith(".properties")) {
					return true;
				}
				return false;
			}
		});

		// Starts with every cached path; each path found on disk is struck from the list, so what
		// remains are files that vanished.
		final List<String> propsToDelete = new LinkedList<String>(propertiesCache.keySet());
		if (propertyFiles != null) {
			LOG.trace("found {} property Files to Load", propertyFiles.length);
			for (final File file : propertyFiles) {
				final String absolutePath = file.getAbsolutePath();
				LOG.trace("Loading properties file [ {} ]", absolutePath);
				propsToDelete.remove(absolutePath);
				LOG.trace("Looking for last modified timestamp. Cach is {}", lastModifiedCache == null ? "null" : "not null");
				LOG.trace("last known timestamp is {}", lastModifiedCache.get(absolutePath) == null ? "null" : lastModifiedCache.get(absolutePath));
				LOG.trace("files last modified is {}", file.lastModified());
				// A file is reread when no stamp is cached for it or when its stamp differs from
				// the cached one.
				if ((lastModifiedCache.size() == 0) || (lastModifiedCache.get(absolutePath) == null) || (lastModifiedCache.get(absolutePath) != file.lastModified())) {
					// Passes the cached Properties object so that its old keys can be withdrawn
					// before the new content is read.
					loadPropertiesFromFile(file, propertiesCache.get(absolutePath));
					response = true;
				}
			}
		}
		else {
			LOG.error("no Proerties Files found!");
		}

		// clean up caches
		for (final String toDelete : propsToDelete) {
			removePropertiesFromCache(toDelete);
		}
		return response;
	}

	/**
	 * @param toDelete
	 */
	private void removePropertiesFromCache(final String toDelete) {
		// Both caches drop the path; each of the file's keys is then withdrawn globally and the
		// removed Properties object is emptied.
		final Properties propsToDelete = propertiesCache.remove(toDelete);
		lastModifiedCache.remove(toDelete);
		if (propsToDelete != null) {
			for (final Iterator<Entry<Object, Object>> it = propsToDelete.entrySet().iterator(); it.hasNext();) {
				final Map.Entry<Object, Object> entry = it.next();
				removeEntryFromProperties(entry);
				it.remove();
			}
		}
	}

	/**
	 * @param file
	 * @throws IOException
	 */
	private void loadPropertiesFromFile(final File file, Properties properties) throws IOException {
		Assert.isNotNull(file, "No config file given to read");
		LOG.info("Loading DIM Server configuration [{}]", file.getAbsolutePath());
		// A file seen for the first time gets a fresh Properties object.
		if (properties == null) {
			properties = new Properties();
		}
		try (final InputStream in = new FileInputStream(file)) {

			// clean up old properties
			for (final Iterator<Entry<Object, Object>> it = properties.entrySet().iterator(); it.hasNext();) {
				final Map.Entry<Object, Object> entry = it.next();
				removeEntryFromProperties(entry);
				it.remove();
			}
			properties.load(in);
			for (final Entry<Object, Object> entry : properties.entrySet()) {
				// Each entry is pushed into both globalProperties and the system properties
				// through setProperty.
				setProperty(entry);
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug(file.getAbsolutePath() + "{");
				for (final Entry<Object, Object> entry : globalProperties.entrySet()) {
					// never write passwords to the log
					final boolean secret = String.valueOf(entry.getKey()).endsWith("." + MONGO_PASSWORD_PROP);
					// Values of keys ending in ".password" are written as "****".
					LOG.debug("\t" + entry.getKey() + "=" + (secret ? "****" : entry.getValue()));
				}
				LOG.debug("}");
			}

			// The file is cached only after a successful read.
			propertiesCache.put(file.getAbsolutePath(), properties);
			lastModifiedCache.put(file.getAbsolutePath(), file.lastModified());
		}
		catch (final FileNotFoundException e) {
			// The file is left uncached, so it has no stamp and the next pass tries it again.
			// Other I/O errors propagate to loadDimConfig.
			LOG.warn("Could not read DIM Server configuration [{}]", file.getAbsolutePath(), e);
		}

	}

	/**
	 * @param entry
	 */
	private void setProperty(final Entry<Object, Object> entry) {
		// append mongo propeties
		if (MONGO_INSTANCE_PROP.equals(entry.getKey()) && !globalProperties.getProperty(MONGO_INSTANCE_PROP, "").isEmpty()) {
			// When mongo.instances is already set, values from several files are concatenated
			// instead of overwritten. For example, a system value "a" and a new file value "b"
			// give "a,b" in both stores. The base value is read from the system property.
			final StringBuffer mongoInstances = new StringBuffer(System.getProperty(MONGO_INSTANCE_PROP));
			mongoInstances.append(',');
			mongoInstances.append(entry.getValue());
			globalProperties.setProperty(MONGO_INSTANCE_PROP, mongoInstances.toString());
			System.setProperty(MONGO_INSTANCE_PROP, mongoInstances.toString());
		}
		else {
			// The casts hold for content read by Properties.load, which yields only String keys
			// and values.
			globalProperties.setProperty((String) entry.getKey(), (String) entry.getValue());
			System.setProperty((String) entry.getKey(), (String) entry.getValue());
		}
	}

	/**
	 * @param entry
	 */
	private void removeEntryFromProperties(final Entry<Object, Object> entry) {
		// if it is the instance list remove only the defined instance
		if (MONGO_INSTANCE_PROP.equals(entry.getKey())) {
			// Deletes the first occurrence of the value together with one neighbouring comma. For
			// "a,b,c", removing "b" gives "a,,c" and then "a,c"; removing "a" gives ",b,c" and
			// then "b,c".
			final String value = (String) entry.getValue();
			final StringBuffer mongoInstances = new StringBuffer((String) globalProperties.get(MONGO_INSTANCE_PROP));
			final int index = mongoInstances.indexOf(value);
			if (index != -1) {
				mongoInstances.replace(index, index + value.length(), "");// replacing with empty string = delete
				if ((index != 0) && (',' == mongoInstances.charAt(index - 1))) {
					// if there was a comma before the value which was removed, remove it too
					mongoInstances.replace(index - 1, index, "");// replacing with empty string = delete
				}
				else if ((index == 0) && (mongoInstances.length() > 0) && (',' == mongoInstances.charAt(0))) {
					// the first value was removed: remove the comma after it
					mongoInstances.deleteCharAt(0);
				}
				System.setProperty(MONGO_INSTANCE_PROP, mongoInstances.toString());
				globalProperties.setProperty(MONGO_INSTANCE_PROP, mongoInstances.toString());
			}
		}
		else {
			// Any other key is dropped from both the system properties and globalProperties.
			System.clearProperty((String) entry.getKey());
			globalProperties.remove(entry.getKey());
		}
	}

	/**
	 * saves persistent preferences in a mongo DB
	 */
	@Override
	public void setPersistentPreference(String key, final Object value) {
		// make sure that we have all data noted correctly
		loadDimConfig();

		// preferencesDatabase is set only when a registration matching dim.pref.store was found.
		Assert.isTrue(globalProperties.containsKey("dim.pref.store"), "No Preference Store is configured in the dim server properties file. Please make sure the property dim.pref.store is set!");
		// Fails when the lookup in loadDimConfig found no registration for the configured store.
		Assert.isNotNull(preferencesDatabase, "No MongoDB instance is registered for the preference store " + globalProperties.getProperty("dim.pref.store"));
		final DB db = preferencesDatabase.getDB();
		final DBCollection collection = db.getCollection("preferences");
		DBObject dbObject;
		// All preferences live in one document: the first one found, or a new one when the
		// collection is empty. A key such as "ui.theme" is stored as field "ui_theme", because
		// MongoDB field names cannot contain dots.
		if (collection.count() == 0) {
			dbObject = new BasicDBObject();
		}
		else {
			dbObject = collection.findOne();
		}
		key = key.replace(".", "_");
		dbObject.put(key, value);
		// save inserts the new document or replaces the existing one by its _id.
		collection.save(dbObject);
	}

	/**     
	 * reads persistent preferences from a mongo DB.
	 */
	@Override
	public Object readPersistentPreferenc(String key) {
		// make sure to have the data up to date
		loadDimConfig();

		Assert.isTrue(globalProperties.containsKey("dim.pref.store"), "No Preference Store is configured in the dim server properties file. Please make sure the property dim.pref.store is set!");
		Assert.isNotNull(preferencesDatabase, "No MongoDB instance is registered for the preference store " + globalProperties.getProperty("dim.pref.store"));
		final DB db = preferencesDatabase.getDB();
		final DBCollection collection = db.getCollection("preferences");
		final DBObject dbObject = collection.findOne();
		// An empty collection yields null for every key.
		if (dbObject == null) {
			return null;
		}
		key = key.replace(".", "_");
		return dbObject.get(key);
	}

	/**     
	 * reads preferences from the dim server config file.
	 */
	@Override
	public String readDimConfigFilePreference(final String key) {
		// load the config file
		loadDimConfig();
		// Returns null for an unknown key. The cast holds for values loaded from files.
		return (String) globalProperties.get(key);
	}

	/**
	 * removes a persistent preference from a mongo DB
	 */
	@Override
	public void removePersistentPreference(String key) {
		// No reload happens here, so this uses the preferencesDatabase chosen by the last load.
		Assert.isTrue(globalProperties.containsKey("dim.pref.store"), "No Preference Store is configured in the dim server properties file. Please make sure the property dim.pref.store is set!");
		Assert.isNotNull(preferencesDatabase, "No MongoDB instance is registered for the preference store " + globalProperties.getProperty("dim.pref.store"));
		final DB db = preferencesDatabase.getDB();
		final DBCollection collection = db.getCollection("preferences");
		DBObject dbObject = null;
		// With no document there is nothing to remove, and nothing is written.
		if (collection.count() == 0) {
			return;
		}
		else {
			dbObject = collection.findOne();
		}
		key = key.replace(".", "_");
		dbObject.removeField(key);
		collection.save(dbObject);
	}

	/**
	 * Rereads only files that changed, appeared or vanished, and re-registers services when a file
	 * was read.
	 */
	@Override
	public void reloadPreferenceFile() {
		loadDimConfig();

	}

	/**
	 * Must be called before activate, which registers the BigInteger and BigDecimal converters on
	 * this service.
	 */
	void bindConverterService(final ConverterService service) {
		converterService = service;
	}

	/**
	 * Sets the static field, so the value is shared by all instances.
	 */
	public void setINodeEnvironment(final INodeEnvironment environment) {
		nodeEnvironment = environment;
	}

	public void unsetNodeEnvironment(final INodeEnvironment environment) {
		nodeEnvironment = null;
	}

	/**
	 * Returns null until setINodeEnvironment has been called, and again after
	 * unsetNodeEnvironment.
	 */
	public static INodeEnvironment getINodeEnvironment() {
		return nodeEnvironment;
	}

}
