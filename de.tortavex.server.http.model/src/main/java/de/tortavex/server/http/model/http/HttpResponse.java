/*
 * Ecore model interface for one HTTP response, with paired accessors for status, message, body and
 * decoded body, content type, length and encoding, locale, redirect target, request URI, duration,
 * ID and time stamp, and a reference to its HttpHeader.
 */
package de.tortavex.server.http.model.http;

import java.util.Date;

import org.eclipse.emf.ecore.EObject;

public interface HttpResponse extends EObject {
	
	byte[] getBody();

	
	void setBody(byte[] value);

	int getStatus();

	
	void setStatus(int value);

	String getId();

	
	void setId(String value);

	Date getTimeStamp();

	
	void setTimeStamp(Date value);

	String getCharacterEncoding();

	void setCharacterEncoding(String value);

	int getContentLength();

	void setContentLength(int value);

	String getContentType();

	void setContentType(String value);

	String getLocale();

	void setLocale(String value);

	String getMessage();

	void setMessage(String value);

	String getRedirectLocation();

	void setRedirectLocation(String value);

	/**
	 * Duration is a long, unlike the int status and content length, and its unit is not set here.
	 */
	long getDuration();
	
    void setDuration(long value);
    
    String getRequestUri();

	void setRequestUri(String requestUri);
	
	String getDecodedBody();

	void setDecodedBody(String decodedBody);

	HttpHeader getHeader();

	void setHeader(HttpHeader value);

	

}
