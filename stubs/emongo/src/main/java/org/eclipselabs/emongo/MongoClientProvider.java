/*
 * Stand-in for the EclipseLabs eMongo client provider service, written from how this program
 * registers and uses it: it holds the MongoClient of one MongoDB instance.
 */
package org.eclipselabs.emongo;

import com.mongodb.MongoClient;

public interface MongoClientProvider {

	/**
	 * @return the client connected to the instance
	 */
	MongoClient getMongoClient();

	/**
	 * @return the base URIs of the instance, e.g. mongodb://127.0.0.1:27017
	 */
	String[] getURIs();
}
