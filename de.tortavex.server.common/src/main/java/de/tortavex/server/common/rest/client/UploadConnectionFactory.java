/*
 * Connection factory for Jersey's URLConnection handler that opens a plain HttpURLConnection for
 * the URL with no extra settings. The cast fails for URLs that do not open an HTTP connection.
 */
package de.tortavex.server.common.rest.client;

import com.sun.jersey.client.urlconnection.HttpURLConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadConnectionFactory implements HttpURLConnectionFactory {
	@Override
	public HttpURLConnection getHttpURLConnection(final URL url) throws IOException {

		return (HttpURLConnection) url.openConnection();
	}

}
