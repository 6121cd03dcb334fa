package de.tortavex.server.http.model.http.util;

import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Copies servlet header fields into the http model. A header whose name, without dashes and
 * ignoring case, is the name of an HttpHeader attribute (Content-Type to contentType,
 * WWW-Authenticate to wWWAuthenticate) goes into that attribute; any other header goes into
 * customHeaders under its name as given.
 */
public class HttpModelUtil {

	/**
	 * HttpHeader's attributes by lower-case name.
	 */
	private static final Map<String, EAttribute> ATTRIBUTES = new HashMap<>();

	static {
		for (EAttribute attribute : HttpPackage.Literals.HTTP_HEADER.getEAttributes())
			ATTRIBUTES.put(attribute.getName().toLowerCase(Locale.ROOT), attribute);
	}

	/**
	 * Returns a new HttpHeader holding all header fields of the request. A field sent more than
	 * once is stored as one value, its values joined with ", " as HTTP allows.
	 */
	public static HttpHeader convertHeader(HttpServletRequest request) {
		HttpHeader header = HttpFactory.eINSTANCE.createHttpHeader();
		Enumeration<String> names = request.getHeaderNames();
		while (names != null && names.hasMoreElements()) {
			String name = names.nextElement();
			setHeaderField(header, name, String.join(", ", Collections.list(request.getHeaders(name))));
		}
		return header;
	}

	/**
	 * Sets one header field, replacing its previous value. A null value removes the field.
	 */
	public static void setHeaderField(HttpHeader header, String name, String value) {
		EAttribute attribute = ATTRIBUTES.get(name.replace("-", "").toLowerCase(Locale.ROOT));
		if (attribute != null)
			header.eSet(attribute, value);
		else if (value == null)
			header.getCustomHeaders().removeKey(name);
		else
			header.getCustomHeaders().put(name, value);
	}

}
