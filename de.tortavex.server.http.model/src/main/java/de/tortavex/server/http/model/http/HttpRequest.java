/*
 * Ecore model interface for one HTTP request, with getter and setter pairs for user, method, URL,
 * query, body, decoded body, encoding, length, ID and time stamp, plus references to an HttpHeader
 * and to the request's HttpResponse.
 */
package de.tortavex.server.http.model.http;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;

public interface HttpRequest extends EObject {
	
	String getUserName();

	
	void setUserName(String value);

	Method getMethod();

	
	void setMethod(Method value);

	String getRequestUrl();

	
	void setRequestUrl(String value);

	String getDecodedBody();

	
	void setDecodedBody(String value);

	/**
	 * The body is held as raw bytes, separate from the String decoded body.
	 */
	byte[] getBody();

	
	void setBody(byte[] value);

	HttpResponse getHTTPResponse();

	
	void setHTTPResponse(HttpResponse value);

	String getCharacterEncoding();

	void setCharacterEncoding(String value);

	int getContentLength();

	void setContentLength(int value);

	String getId();

	void setId(String value);

	Date getTimeStamp();

	void setTimeStamp(Date value);

	String getQuery();

	
	void setQuery(String value);


	HttpHeader getHeader();


	void setHeader(HttpHeader value);

}
