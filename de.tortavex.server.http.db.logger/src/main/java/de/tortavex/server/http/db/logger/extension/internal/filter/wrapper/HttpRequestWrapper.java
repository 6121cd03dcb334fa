/*
 * Reads the entire request body into memory once, at construction. getInputStream, getReader and
 * the parameter methods are then served from that copy, because the container's stream can only be
 * read once. If reading fails, the body stays empty and getInputStream falls back to the request's
 * own stream. The parameter methods all use one cached map: the query's parameters first, then any
 * form fields parsed from the body.
 */
package de.tortavex.server.http.db.logger.extension.internal.filter.wrapper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class HttpRequestWrapper extends HttpServletRequestWrapper {

	private ServletInputStream inputStream;

	private BufferedReader reader;

	private Map<String, String[]> parameters;

	/**
	 * Starts as an empty array, so getBody never returns null, even after a read error.
	 */
	byte[] body = new byte[0];

	public HttpRequestWrapper(HttpServletRequest request) {
		super(request);

		InputStream in;
		try {
			in = request.getInputStream();
			// Copies one byte at a time until read returns -1 at the end of the stream.
			int nextByte = in.read();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while (nextByte != -1) {
				baos.write(nextByte);
				nextByte = in.read();
			}

			body = baos.toByteArray();
			baos.close();
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(body);
			inputStream = new ServletInputStream() {

				@Override
				public int read() throws IOException {
					return byteArrayInputStream.read();
				}

				@Override
				public void close() throws IOException {
					super.close();
				}

				@Override
				public boolean isFinished() {
					// Reports finished once every buffered byte has been read.
					return byteArrayInputStream.available() == 0;
				}

				@Override
				public boolean isReady() {
					// the body is in memory, so a read never blocks
					return true;
				}

				@Override
				public void setReadListener(ReadListener readListener) {
				}
			};

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ServletInputStream getInputStream() throws IOException {
		// after an error reading the body, the request's own stream
		return inputStream != null ? inputStream : super.getInputStream();
	}

	/**
	 * Reads the read body; the request's own reader would find its stream drained.
	 */
	@Override
	public BufferedReader getReader() throws IOException {
		// Cached, so repeated calls share one read position.
		if (reader == null) {
			// Falls back to ISO-8859-1 when the request declares no encoding.
			reader = new BufferedReader(new InputStreamReader(getInputStream(), getCharacterEncoding() != null ? getCharacterEncoding() : "ISO-8859-1"));
		}
		return reader;
	}

	/**
	 * The query's parameters and, for a form, the fields of the read body: the request's own
	 * parsing would find its stream drained.
	 */
	@Override
	public Map<String, String[]> getParameterMap() {
		if (parameters == null) {
			// Copied into a LinkedHashMap so that form fields can be appended while the order is
			// kept.
			parameters = new LinkedHashMap<>(super.getParameterMap());
			if (getContentType() != null && getContentType().startsWith("application/x-www-form-urlencoded")) {
				final Charset charset = Charset.forName(getCharacterEncoding() != null ? getCharacterEncoding() : "UTF-8");
				// Each byte becomes one char under ISO-8859-1, so percent escapes survive intact
				// for URLDecoder. For example, a query of a=0 and a body of "a=1&a=2&b" give a →
				// ["0","1","2"] and b → [""].
				for (String field : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
					if (field.isEmpty()) {
						continue;
					}
					final int equals = field.indexOf('=');
					// URLDecoder also turns "+" into a space: "q=a+b" gives "a b".
					final String name = URLDecoder.decode(equals < 0 ? field : field.substring(0, equals), charset);
					final String value = equals < 0 ? "" : URLDecoder.decode(field.substring(equals + 1), charset);
					final String[] values = parameters.get(name);
					// Grows the existing array by one slot so the new value goes last.
					final String[] added = values == null ? new String[1] : Arrays.copyOf(values, values.length + 1);
					added[added.length - 1] = value;
					parameters.put(name, added);
				}
			}
		}
		return parameters;
	}

	@Override
	public String getParameter(String name) {
		final String[] values = getParameterMap().get(name);
		// Returns the first value, which is a query value when the name appears in both the query
		// and the body.
		return values == null ? null : values[0];
	}

	@Override
	public Enumeration<String> getParameterNames() {
		return Collections.enumeration(getParameterMap().keySet());
	}

	@Override
	public String[] getParameterValues(String name) {
		return getParameterMap().get(name);
	}

	public byte[] getBody() {
		return body;
	}
}
