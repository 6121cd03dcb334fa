/*
 * Stand-in for the EclipseLabs eMongo client provider component, written from how this program
 * creates it: activate with "uri" (comma separated base URIs like mongodb://127.0.0.1:27017) and
 * "client_id" connects a MongoClient to those hosts.
 */
package org.eclipselabs.emongo.components;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import java.util.Map;

import org.eclipselabs.emongo.MongoClientProvider;

public class MongoClientProviderComponent implements MongoClientProvider {

	private String[] uris;
	private MongoClient mongoClient;

	public void activate(final Map<String, Object> properties) {
		uris = ((String) properties.get("uri")).split(",");
		final StringBuilder hosts = new StringBuilder();
		for (final String uri : uris) {
			// mongodb://host:port[/...] gives host:port
			hosts.append(hosts.length() > 0 ? "," : "").append(uri.trim().replaceFirst("^mongodb://", "").replaceFirst("/.*$", ""));
		}
		mongoClient = new MongoClient(new MongoClientURI("mongodb://" + hosts + "/"));
	}

	@Override
	public MongoClient getMongoClient() {
		return mongoClient;
	}

	@Override
	public String[] getURIs() {
		return uris;
	}
}
