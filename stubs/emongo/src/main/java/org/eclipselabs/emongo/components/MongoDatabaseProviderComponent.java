/*
 * Stand-in for the EclipseLabs eMongo database provider component, written from how this program
 * creates it: bound to a client provider, then activated with "alias", "database" and optionally
 * "user" and "password" (then it connects with these credentials).
 */
package org.eclipselabs.emongo.components;

import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;

import java.util.Map;

import org.eclipselabs.emongo.MongoClientProvider;
import org.eclipselabs.emongo.MongoDatabaseProvider;

public class MongoDatabaseProviderComponent implements MongoDatabaseProvider {

	private MongoClientProvider clientProvider;
	private MongoClient mongoClient;
	private String database;

	public void bindMongoClientProvider(final MongoClientProvider clientProvider) {
		this.clientProvider = clientProvider;
	}

	@SuppressWarnings("deprecation")
	public void activate(final Map<String, Object> properties) {
		database = (String) properties.get("database");
		final String user = (String) properties.get("user");
		mongoClient = clientProvider.getMongoClient();
		if (user != null) {
			final String password = (String) properties.get("password");
			final MongoCredential credential = MongoCredential.createCredential(user, database, password == null ? new char[0] : password.toCharArray());
			mongoClient = new MongoClient(mongoClient.getServerAddressList(), credential, MongoClientOptions.builder().build());
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public DB getDB() {
		return mongoClient.getDB(database);
	}

	@Override
	public String getURI() {
		return clientProvider.getURIs()[0].trim() + "/" + database;
	}
}
