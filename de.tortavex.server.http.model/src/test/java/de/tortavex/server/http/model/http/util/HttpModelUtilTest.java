/*
 * Checks HttpModelUtil twice: once through a request faked by a dynamic proxy that serves header
 * names and values from a map, and once by setting a null value directly on a fresh header.
 */
package de.tortavex.server.http.model.http.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpHeader;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * Rules of HttpModelUtil: known header fields go into their attributes, others into customHeaders.
 */
public class HttpModelUtilTest {

	@Test
	public void knownFieldsGoToAttributesOthersToCustomHeadersRepeatedValuesJoined() {
		final Map<String, List<String>> fields = new LinkedHashMap<>();
		fields.put("Content-Type", Arrays.asList("text/plain"));
		fields.put("WWW-Authenticate", Arrays.asList("Basic"));
		fields.put("Accept", Arrays.asList("text/html", "application/json"));
		fields.put("X-Trace", Arrays.asList("42"));
		// The proxy answers getHeaderNames with the map's keys and every other call with the
		// values stored under its first argument, which covers getHeaders(name); the LinkedHashMap
		// keeps the values in insertion order.
		final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> "getHeaderNames".equals(method.getName())
						? Collections.enumeration(fields.keySet()) : Collections.enumeration(fields.get(args[0])));

		final HttpHeader header = HttpModelUtil.convertHeader(request);

		assertEquals("text/plain", header.getContentType());
		assertEquals("Basic", header.getWWWAuthenticate());
		// Two values of one field become one string, e.g. text/html and application/json give
		// "text/html, application/json".
		assertEquals("text/html, application/json", header.getAccept());
		// Comparing the whole map shows that no field with a matching attribute landed in
		// customHeaders as well.
		assertEquals(Collections.singletonMap("X-Trace", "42"), header.getCustomHeaders().map());
	}

	@Test
	public void nullRemovesACustomHeader() {
		final HttpHeader header = HttpFactory.eINSTANCE.createHttpHeader();
		header.getCustomHeaders().put("X-Trace", "1");
		// X-Trace matches no attribute, so the null value takes the branch that removes the custom
		// header.
		HttpModelUtil.setHeaderField(header, "X-Trace", null);
		assertFalse(header.getCustomHeaders().containsKey("X-Trace"));
	}
}
