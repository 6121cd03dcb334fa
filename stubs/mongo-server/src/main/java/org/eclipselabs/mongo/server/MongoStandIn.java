/*
 * Stand-in for a MongoDB server, which cannot be installed here: an in-memory mongo-java-server
 * listening on the loopback address, port from the system property mongo.port (default 27017).
 */
package org.eclipselabs.mongo.server;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class MongoStandIn {

	/**
	 * Starts an in-memory MongoDB server on the loopback address.
	 * @param port the port to listen on
	 * @return the running server; shutdown() stops it
	 */
	public static MongoServer start(final int port) {
		final MongoServer server = new MongoServer(new MemoryBackend());
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		return server;
	}
}
