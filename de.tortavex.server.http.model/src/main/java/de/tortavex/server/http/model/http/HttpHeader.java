package de.tortavex.server.http.model.http;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Header</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAccept <em>Accept</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptCharset <em>Accept Charset</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptEncoding <em>Accept Encoding</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptLanguage <em>Accept Language</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptRanges <em>Accept Ranges</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAge <em>Age</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAllow <em>Allow</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getAuthorization <em>Authorization</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getCacheControl <em>Cache Control</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getConnection <em>Connection</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getCookie <em>Cookie</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getCustomHeaders <em>Custom Headers</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentEncoding <em>Content Encoding</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentDisposition <em>Content Disposition</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentLanguage <em>Content Language</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentLength <em>Content Length</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentLocation <em>Content Location</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentMD5 <em>Content MD5</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentRange <em>Content Range</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentSecurityPolicy <em>Content Security Policy</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getContentType <em>Content Type</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getDate <em>Date</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getETag <em>ETag</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getExpect <em>Expect</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getExpires <em>Expires</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getFrom <em>From</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getHost <em>Host</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getIfMatch <em>If Match</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getIfModifiedSince <em>If Modified Since</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getIfNoneMatch <em>If None Match</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getIfRange <em>If Range</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getIfUnmodifiedSince <em>If Unmodified Since</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getLastModified <em>Last Modified</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getLink <em>Link</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getLocation <em>Location</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getMaxForwards <em>Max Forwards</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getP3P <em>P3P</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getPragma <em>Pragma</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getProxyAuthorization <em>Proxy Authorization</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getRange <em>Range</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getReferer <em>Referer</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getRefresh <em>Refresh</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getRetryAfter <em>Retry After</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getSetCookie <em>Set Cookie</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getServer <em>Server</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getTE <em>TE</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getTransferEncoding <em>Transfer Encoding</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getTrailer <em>Trailer</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getUpgrade <em>Upgrade</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getUserAgent <em>User Agent</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getVia <em>Via</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getWarning <em>Warning</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getVary <em>Vary</em>}</li>
 *   <li>{@link de.tortavex.server.http.model.http.HttpHeader#getWWWAuthenticate <em>WWW Authenticate</em>}</li>
 * </ul>
 *
 * @generated
 */
public interface HttpHeader extends EObject {
	/**
	 * Returns the value of the '<em><b>Custom Headers</b></em>' map.
	 * The key is of type {@link java.lang.String},
	 * and the value is of type {@link java.lang.String},
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Custom Headers</em>' map.
	 * @generated
	 */
	EMap<String, String> getCustomHeaders();

	/**
	 * Returns the value of the '<em><b>Accept</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Accept</em>' attribute.
	 * @see #setAccept(String)
	 * @generated
	 */
	String getAccept();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAccept <em>Accept</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Accept</em>' attribute.
	 * @see #getAccept()
	 * @generated
	 */
	void setAccept(String value);

	/**
	 * Returns the value of the '<em><b>Accept Charset</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Accept Charset</em>' attribute.
	 * @see #setAcceptCharset(String)
	 * @generated
	 */
	String getAcceptCharset();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptCharset <em>Accept Charset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Accept Charset</em>' attribute.
	 * @see #getAcceptCharset()
	 * @generated
	 */
	void setAcceptCharset(String value);

	/**
	 * Returns the value of the '<em><b>Accept Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Accept Encoding</em>' attribute.
	 * @see #setAcceptEncoding(String)
	 * @generated
	 */
	String getAcceptEncoding();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptEncoding <em>Accept Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Accept Encoding</em>' attribute.
	 * @see #getAcceptEncoding()
	 * @generated
	 */
	void setAcceptEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Accept Language</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Accept Language</em>' attribute.
	 * @see #setAcceptLanguage(String)
	 * @generated
	 */
	String getAcceptLanguage();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptLanguage <em>Accept Language</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Accept Language</em>' attribute.
	 * @see #getAcceptLanguage()
	 * @generated
	 */
	void setAcceptLanguage(String value);

	/**
	 * Returns the value of the '<em><b>Accept Ranges</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Accept Ranges</em>' attribute.
	 * @see #setAcceptRanges(String)
	 * @generated
	 */
	String getAcceptRanges();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAcceptRanges <em>Accept Ranges</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Accept Ranges</em>' attribute.
	 * @see #getAcceptRanges()
	 * @generated
	 */
	void setAcceptRanges(String value);

	/**
	 * Returns the value of the '<em><b>Age</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Age</em>' attribute.
	 * @see #setAge(String)
	 * @generated
	 */
	String getAge();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAge <em>Age</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Age</em>' attribute.
	 * @see #getAge()
	 * @generated
	 */
	void setAge(String value);

	/**
	 * Returns the value of the '<em><b>Allow</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Allow</em>' attribute.
	 * @see #setAllow(String)
	 * @generated
	 */
	String getAllow();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAllow <em>Allow</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Allow</em>' attribute.
	 * @see #getAllow()
	 * @generated
	 */
	void setAllow(String value);

	/**
	 * Returns the value of the '<em><b>Authorization</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Authorization</em>' attribute.
	 * @see #setAuthorization(String)
	 * @generated
	 */
	String getAuthorization();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getAuthorization <em>Authorization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Authorization</em>' attribute.
	 * @see #getAuthorization()
	 * @generated
	 */
	void setAuthorization(String value);

	/**
	 * Returns the value of the '<em><b>Cache Control</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cache Control</em>' attribute.
	 * @see #setCacheControl(String)
	 * @generated
	 */
	String getCacheControl();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getCacheControl <em>Cache Control</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cache Control</em>' attribute.
	 * @see #getCacheControl()
	 * @generated
	 */
	void setCacheControl(String value);

	/**
	 * Returns the value of the '<em><b>Connection</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection</em>' attribute.
	 * @see #setConnection(String)
	 * @generated
	 */
	String getConnection();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getConnection <em>Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connection</em>' attribute.
	 * @see #getConnection()
	 * @generated
	 */
	void setConnection(String value);

	/**
	 * Returns the value of the '<em><b>Cookie</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cookie</em>' attribute.
	 * @see #setCookie(String)
	 * @generated
	 */
	String getCookie();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getCookie <em>Cookie</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cookie</em>' attribute.
	 * @see #getCookie()
	 * @generated
	 */
	void setCookie(String value);

	/**
	 * Returns the value of the '<em><b>Content Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Encoding</em>' attribute.
	 * @see #setContentEncoding(String)
	 * @generated
	 */
	String getContentEncoding();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentEncoding <em>Content Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Encoding</em>' attribute.
	 * @see #getContentEncoding()
	 * @generated
	 */
	void setContentEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Content Disposition</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Disposition</em>' attribute.
	 * @see #setContentDisposition(String)
	 * @generated
	 */
	String getContentDisposition();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentDisposition <em>Content Disposition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Disposition</em>' attribute.
	 * @see #getContentDisposition()
	 * @generated
	 */
	void setContentDisposition(String value);

	/**
	 * Returns the value of the '<em><b>Content Language</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Language</em>' attribute.
	 * @see #setContentLanguage(String)
	 * @generated
	 */
	String getContentLanguage();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentLanguage <em>Content Language</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Language</em>' attribute.
	 * @see #getContentLanguage()
	 * @generated
	 */
	void setContentLanguage(String value);

	/**
	 * Returns the value of the '<em><b>Content Length</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Length</em>' attribute.
	 * @see #setContentLength(String)
	 * @generated
	 */
	String getContentLength();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentLength <em>Content Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Length</em>' attribute.
	 * @see #getContentLength()
	 * @generated
	 */
	void setContentLength(String value);

	/**
	 * Returns the value of the '<em><b>Content Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Location</em>' attribute.
	 * @see #setContentLocation(String)
	 * @generated
	 */
	String getContentLocation();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentLocation <em>Content Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Location</em>' attribute.
	 * @see #getContentLocation()
	 * @generated
	 */
	void setContentLocation(String value);

	/**
	 * Returns the value of the '<em><b>Content MD5</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content MD5</em>' attribute.
	 * @see #setContentMD5(String)
	 * @generated
	 */
	String getContentMD5();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentMD5 <em>Content MD5</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content MD5</em>' attribute.
	 * @see #getContentMD5()
	 * @generated
	 */
	void setContentMD5(String value);

	/**
	 * Returns the value of the '<em><b>Content Range</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Range</em>' attribute.
	 * @see #setContentRange(String)
	 * @generated
	 */
	String getContentRange();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentRange <em>Content Range</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Range</em>' attribute.
	 * @see #getContentRange()
	 * @generated
	 */
	void setContentRange(String value);

	/**
	 * Returns the value of the '<em><b>Content Security Policy</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Security Policy</em>' attribute.
	 * @see #setContentSecurityPolicy(String)
	 * @generated
	 */
	String getContentSecurityPolicy();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentSecurityPolicy <em>Content Security Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Security Policy</em>' attribute.
	 * @see #getContentSecurityPolicy()
	 * @generated
	 */
	void setContentSecurityPolicy(String value);

	/**
	 * Returns the value of the '<em><b>Content Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Content Type</em>' attribute.
	 * @see #setContentType(String)
	 * @generated
	 */
	String getContentType();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getContentType <em>Content Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Content Type</em>' attribute.
	 * @see #getContentType()
	 * @generated
	 */
	void setContentType(String value);

	/**
	 * Returns the value of the '<em><b>Date</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Date</em>' attribute.
	 * @see #setDate(String)
	 * @generated
	 */
	String getDate();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getDate <em>Date</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Date</em>' attribute.
	 * @see #getDate()
	 * @generated
	 */
	void setDate(String value);

	/**
	 * Returns the value of the '<em><b>ETag</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>ETag</em>' attribute.
	 * @see #setETag(String)
	 * @generated
	 */
	String getETag();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getETag <em>ETag</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>ETag</em>' attribute.
	 * @see #getETag()
	 * @generated
	 */
	void setETag(String value);

	/**
	 * Returns the value of the '<em><b>Expect</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expect</em>' attribute.
	 * @see #setExpect(String)
	 * @generated
	 */
	String getExpect();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getExpect <em>Expect</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expect</em>' attribute.
	 * @see #getExpect()
	 * @generated
	 */
	void setExpect(String value);

	/**
	 * Returns the value of the '<em><b>Expires</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Expires</em>' attribute.
	 * @see #setExpires(String)
	 * @generated
	 */
	String getExpires();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getExpires <em>Expires</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Expires</em>' attribute.
	 * @see #getExpires()
	 * @generated
	 */
	void setExpires(String value);

	/**
	 * Returns the value of the '<em><b>From</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>From</em>' attribute.
	 * @see #setFrom(String)
	 * @generated
	 */
	String getFrom();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getFrom <em>From</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>From</em>' attribute.
	 * @see #getFrom()
	 * @generated
	 */
	void setFrom(String value);

	/**
	 * Returns the value of the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Host</em>' attribute.
	 * @see #setHost(String)
	 * @generated
	 */
	String getHost();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getHost <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Host</em>' attribute.
	 * @see #getHost()
	 * @generated
	 */
	void setHost(String value);

	/**
	 * Returns the value of the '<em><b>If Match</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If Match</em>' attribute.
	 * @see #setIfMatch(String)
	 * @generated
	 */
	String getIfMatch();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getIfMatch <em>If Match</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If Match</em>' attribute.
	 * @see #getIfMatch()
	 * @generated
	 */
	void setIfMatch(String value);

	/**
	 * Returns the value of the '<em><b>If Modified Since</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If Modified Since</em>' attribute.
	 * @see #setIfModifiedSince(String)
	 * @generated
	 */
	String getIfModifiedSince();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getIfModifiedSince <em>If Modified Since</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If Modified Since</em>' attribute.
	 * @see #getIfModifiedSince()
	 * @generated
	 */
	void setIfModifiedSince(String value);

	/**
	 * Returns the value of the '<em><b>If None Match</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If None Match</em>' attribute.
	 * @see #setIfNoneMatch(String)
	 * @generated
	 */
	String getIfNoneMatch();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getIfNoneMatch <em>If None Match</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If None Match</em>' attribute.
	 * @see #getIfNoneMatch()
	 * @generated
	 */
	void setIfNoneMatch(String value);

	/**
	 * Returns the value of the '<em><b>If Range</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If Range</em>' attribute.
	 * @see #setIfRange(String)
	 * @generated
	 */
	String getIfRange();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getIfRange <em>If Range</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If Range</em>' attribute.
	 * @see #getIfRange()
	 * @generated
	 */
	void setIfRange(String value);

	/**
	 * Returns the value of the '<em><b>If Unmodified Since</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>If Unmodified Since</em>' attribute.
	 * @see #setIfUnmodifiedSince(String)
	 * @generated
	 */
	String getIfUnmodifiedSince();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getIfUnmodifiedSince <em>If Unmodified Since</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>If Unmodified Since</em>' attribute.
	 * @see #getIfUnmodifiedSince()
	 * @generated
	 */
	void setIfUnmodifiedSince(String value);

	/**
	 * Returns the value of the '<em><b>Last Modified</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Last Modified</em>' attribute.
	 * @see #setLastModified(String)
	 * @generated
	 */
	String getLastModified();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getLastModified <em>Last Modified</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Last Modified</em>' attribute.
	 * @see #getLastModified()
	 * @generated
	 */
	void setLastModified(String value);

	/**
	 * Returns the value of the '<em><b>Link</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Link</em>' attribute.
	 * @see #setLink(String)
	 * @generated
	 */
	String getLink();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getLink <em>Link</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Link</em>' attribute.
	 * @see #getLink()
	 * @generated
	 */
	void setLink(String value);

	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Location</em>' attribute.
	 * @see #setLocation(String)
	 * @generated
	 */
	String getLocation();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getLocation <em>Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Location</em>' attribute.
	 * @see #getLocation()
	 * @generated
	 */
	void setLocation(String value);

	/**
	 * Returns the value of the '<em><b>Max Forwards</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Max Forwards</em>' attribute.
	 * @see #setMaxForwards(String)
	 * @generated
	 */
	String getMaxForwards();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getMaxForwards <em>Max Forwards</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Max Forwards</em>' attribute.
	 * @see #getMaxForwards()
	 * @generated
	 */
	void setMaxForwards(String value);

	/**
	 * Returns the value of the '<em><b>P3P</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>P3P</em>' attribute.
	 * @see #setP3P(String)
	 * @generated
	 */
	String getP3P();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getP3P <em>P3P</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>P3P</em>' attribute.
	 * @see #getP3P()
	 * @generated
	 */
	void setP3P(String value);

	/**
	 * Returns the value of the '<em><b>Pragma</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pragma</em>' attribute.
	 * @see #setPragma(String)
	 * @generated
	 */
	String getPragma();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getPragma <em>Pragma</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pragma</em>' attribute.
	 * @see #getPragma()
	 * @generated
	 */
	void setPragma(String value);

	/**
	 * Returns the value of the '<em><b>Proxy Authorization</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Proxy Authorization</em>' attribute.
	 * @see #setProxyAuthorization(String)
	 * @generated
	 */
	String getProxyAuthorization();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getProxyAuthorization <em>Proxy Authorization</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Proxy Authorization</em>' attribute.
	 * @see #getProxyAuthorization()
	 * @generated
	 */
	void setProxyAuthorization(String value);

	/**
	 * Returns the value of the '<em><b>Range</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Range</em>' attribute.
	 * @see #setRange(String)
	 * @generated
	 */
	String getRange();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getRange <em>Range</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Range</em>' attribute.
	 * @see #getRange()
	 * @generated
	 */
	void setRange(String value);

	/**
	 * Returns the value of the '<em><b>Referer</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Referer</em>' attribute.
	 * @see #setReferer(String)
	 * @generated
	 */
	String getReferer();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getReferer <em>Referer</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Referer</em>' attribute.
	 * @see #getReferer()
	 * @generated
	 */
	void setReferer(String value);

	/**
	 * Returns the value of the '<em><b>Refresh</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Refresh</em>' attribute.
	 * @see #setRefresh(String)
	 * @generated
	 */
	String getRefresh();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getRefresh <em>Refresh</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Refresh</em>' attribute.
	 * @see #getRefresh()
	 * @generated
	 */
	void setRefresh(String value);

	/**
	 * Returns the value of the '<em><b>Retry After</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Retry After</em>' attribute.
	 * @see #setRetryAfter(String)
	 * @generated
	 */
	String getRetryAfter();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getRetryAfter <em>Retry After</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Retry After</em>' attribute.
	 * @see #getRetryAfter()
	 * @generated
	 */
	void setRetryAfter(String value);

	/**
	 * Returns the value of the '<em><b>Set Cookie</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Set Cookie</em>' attribute.
	 * @see #setSetCookie(String)
	 * @generated
	 */
	String getSetCookie();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getSetCookie <em>Set Cookie</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Set Cookie</em>' attribute.
	 * @see #getSetCookie()
	 * @generated
	 */
	void setSetCookie(String value);

	/**
	 * Returns the value of the '<em><b>Server</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Server</em>' attribute.
	 * @see #setServer(String)
	 * @generated
	 */
	String getServer();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getServer <em>Server</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Server</em>' attribute.
	 * @see #getServer()
	 * @generated
	 */
	void setServer(String value);

	/**
	 * Returns the value of the '<em><b>TE</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>TE</em>' attribute.
	 * @see #setTE(String)
	 * @generated
	 */
	String getTE();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getTE <em>TE</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>TE</em>' attribute.
	 * @see #getTE()
	 * @generated
	 */
	void setTE(String value);

	/**
	 * Returns the value of the '<em><b>Transfer Encoding</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Transfer Encoding</em>' attribute.
	 * @see #setTransferEncoding(String)
	 * @generated
	 */
	String getTransferEncoding();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getTransferEncoding <em>Transfer Encoding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transfer Encoding</em>' attribute.
	 * @see #getTransferEncoding()
	 * @generated
	 */
	void setTransferEncoding(String value);

	/**
	 * Returns the value of the '<em><b>Trailer</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Trailer</em>' attribute.
	 * @see #setTrailer(String)
	 * @generated
	 */
	String getTrailer();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getTrailer <em>Trailer</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Trailer</em>' attribute.
	 * @see #getTrailer()
	 * @generated
	 */
	void setTrailer(String value);

	/**
	 * Returns the value of the '<em><b>Upgrade</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Upgrade</em>' attribute.
	 * @see #setUpgrade(String)
	 * @generated
	 */
	String getUpgrade();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getUpgrade <em>Upgrade</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Upgrade</em>' attribute.
	 * @see #getUpgrade()
	 * @generated
	 */
	void setUpgrade(String value);

	/**
	 * Returns the value of the '<em><b>User Agent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>User Agent</em>' attribute.
	 * @see #setUserAgent(String)
	 * @generated
	 */
	String getUserAgent();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getUserAgent <em>User Agent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>User Agent</em>' attribute.
	 * @see #getUserAgent()
	 * @generated
	 */
	void setUserAgent(String value);

	/**
	 * Returns the value of the '<em><b>Via</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Via</em>' attribute.
	 * @see #setVia(String)
	 * @generated
	 */
	String getVia();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getVia <em>Via</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Via</em>' attribute.
	 * @see #getVia()
	 * @generated
	 */
	void setVia(String value);

	/**
	 * Returns the value of the '<em><b>Warning</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Warning</em>' attribute.
	 * @see #setWarning(String)
	 * @generated
	 */
	String getWarning();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getWarning <em>Warning</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Warning</em>' attribute.
	 * @see #getWarning()
	 * @generated
	 */
	void setWarning(String value);

	/**
	 * Returns the value of the '<em><b>Vary</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Vary</em>' attribute.
	 * @see #setVary(String)
	 * @generated
	 */
	String getVary();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getVary <em>Vary</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Vary</em>' attribute.
	 * @see #getVary()
	 * @generated
	 */
	void setVary(String value);

	/**
	 * Returns the value of the '<em><b>WWW Authenticate</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>WWW Authenticate</em>' attribute.
	 * @see #setWWWAuthenticate(String)
	 * @generated
	 */
	String getWWWAuthenticate();

	/**
	 * Sets the value of the '{@link de.tortavex.server.http.model.http.HttpHeader#getWWWAuthenticate <em>WWW Authenticate</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>WWW Authenticate</em>' attribute.
	 * @see #getWWWAuthenticate()
	 * @generated
	 */
	void setWWWAuthenticate(String value);

} // HttpHeader
