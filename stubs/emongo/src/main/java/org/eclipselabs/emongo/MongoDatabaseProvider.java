/*
 * Stand-in for the EclipseLabs eMongo database provider service, written from how this program
 * registers and uses it: it gives access to one database of a MongoDB instance.
 */
package org.eclipselabs.emongo;

import com.mongodb.DB;

public interface MongoDatabaseProvider {

	/**
	 * @return the database
	 */
	DB getDB();

	/**
	 * @return the URI of the database: the first base URI of the instance followed by the database name
	 */
	String getURI();
}
