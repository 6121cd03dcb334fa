/*
 * Holds the header values of one HTTP message as an EMF model object: each fixed header is a plain
 * String field, and any other header goes into a string-to-string map that is built on first use.
 * Typed getters and setters read and write those fields directly, and each setter reports the old
 * and new value to attached adapters. The reflective methods eGet, eSet, eUnset and eIsSet turn a
 * feature ID from HttpPackage into calls on those same getters and setters, so generic EMF code
 * and typed callers share one state. Every fixed header defaults to null, and eIsSet treats any
 * non-null string as set.
 */
package de.tortavex.server.http.model.http.impl;

import de.tortavex.common.model.misc.MiscPackage;
import de.tortavex.common.model.misc.impl.StringToStringMapImpl;
import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Extends EObjectImpl, which keeps the adapter list, the container link and proxy state, and
 * handles any feature ID that the switches in this class do not match.
 */
public class HttpHeaderImpl extends EObjectImpl implements HttpHeader {
	/**
	 * Null until getCustomHeaders first runs. eIsSet reads this field directly so that asking
	 * whether custom headers are set never creates the map. Code added to this class should call
	 * getCustomHeaders rather than assume the field is non-null.
	 */
	protected EMap<String, String> customHeaders;

	/**
	 * Default for accept and the value eUnset restores. Every *_EDEFAULT constant in this class is
	 * null, so an unset header and a header never touched hold the same value.
	 */
	protected static final String ACCEPT_EDEFAULT = null;

	/**
	 * Starts at the default, so a new object reports accept as null, and eIsSet reports it as
	 * false, until a setter stores a non-null string.
	 */
	protected String accept = ACCEPT_EDEFAULT;

	protected static final String ACCEPT_CHARSET_EDEFAULT = null;

	protected String acceptCharset = ACCEPT_CHARSET_EDEFAULT;

	protected static final String ACCEPT_ENCODING_EDEFAULT = null;

	protected String acceptEncoding = ACCEPT_ENCODING_EDEFAULT;

	protected static final String ACCEPT_LANGUAGE_EDEFAULT = null;

	protected String acceptLanguage = ACCEPT_LANGUAGE_EDEFAULT;

	protected static final String ACCEPT_RANGES_EDEFAULT = null;

	protected String acceptRanges = ACCEPT_RANGES_EDEFAULT;

	protected static final String AGE_EDEFAULT = null;

	protected String age = AGE_EDEFAULT;

	protected static final String ALLOW_EDEFAULT = null;

	protected String allow = ALLOW_EDEFAULT;

	protected static final String AUTHORIZATION_EDEFAULT = null;

	protected String authorization = AUTHORIZATION_EDEFAULT;

	protected static final String CACHE_CONTROL_EDEFAULT = null;

	protected String cacheControl = CACHE_CONTROL_EDEFAULT;

	protected static final String CONNECTION_EDEFAULT = null;

	protected String connection = CONNECTION_EDEFAULT;

	protected static final String COOKIE_EDEFAULT = null;

	protected String cookie = COOKIE_EDEFAULT;

	protected static final String CONTENT_ENCODING_EDEFAULT = null;

	protected String contentEncoding = CONTENT_ENCODING_EDEFAULT;

	protected static final String CONTENT_DISPOSITION_EDEFAULT = null;

	protected String contentDisposition = CONTENT_DISPOSITION_EDEFAULT;

	protected static final String CONTENT_LANGUAGE_EDEFAULT = null;

	protected String contentLanguage = CONTENT_LANGUAGE_EDEFAULT;

	protected static final String CONTENT_LENGTH_EDEFAULT = null;

	/**
	 * Kept as text, not as a number: nothing in this class parses or checks it, so "12", "-1" and
	 * "abc" are all stored and returned exactly as given.
	 */
	protected String contentLength = CONTENT_LENGTH_EDEFAULT;

	protected static final String CONTENT_LOCATION_EDEFAULT = null;

	protected String contentLocation = CONTENT_LOCATION_EDEFAULT;

	protected static final String CONTENT_MD5_EDEFAULT = null;

	protected String contentMD5 = CONTENT_MD5_EDEFAULT;

	protected static final String CONTENT_RANGE_EDEFAULT = null;

	protected String contentRange = CONTENT_RANGE_EDEFAULT;

	protected static final String CONTENT_SECURITY_POLICY_EDEFAULT = null;

	protected String contentSecurityPolicy = CONTENT_SECURITY_POLICY_EDEFAULT;

	protected static final String CONTENT_TYPE_EDEFAULT = null;

	protected String contentType = CONTENT_TYPE_EDEFAULT;

	protected static final String DATE_EDEFAULT = null;

	protected String date = DATE_EDEFAULT;

	protected static final String ETAG_EDEFAULT = null;

	protected String eTag = ETAG_EDEFAULT;

	protected static final String EXPECT_EDEFAULT = null;

	protected String expect = EXPECT_EDEFAULT;

	protected static final String EXPIRES_EDEFAULT = null;

	protected String expires = EXPIRES_EDEFAULT;

	protected static final String FROM_EDEFAULT = null;

	protected String from = FROM_EDEFAULT;

	protected static final String HOST_EDEFAULT = null;

	protected String host = HOST_EDEFAULT;

	protected static final String IF_MATCH_EDEFAULT = null;

	protected String ifMatch = IF_MATCH_EDEFAULT;

	protected static final String IF_MODIFIED_SINCE_EDEFAULT = null;

	protected String ifModifiedSince = IF_MODIFIED_SINCE_EDEFAULT;

	protected static final String IF_NONE_MATCH_EDEFAULT = null;

	protected String ifNoneMatch = IF_NONE_MATCH_EDEFAULT;

	protected static final String IF_RANGE_EDEFAULT = null;

	protected String ifRange = IF_RANGE_EDEFAULT;

	protected static final String IF_UNMODIFIED_SINCE_EDEFAULT = null;

	protected String ifUnmodifiedSince = IF_UNMODIFIED_SINCE_EDEFAULT;

	protected static final String LAST_MODIFIED_EDEFAULT = null;

	protected String lastModified = LAST_MODIFIED_EDEFAULT;

	protected static final String LINK_EDEFAULT = null;

	protected String link = LINK_EDEFAULT;

	protected static final String LOCATION_EDEFAULT = null;

	protected String location = LOCATION_EDEFAULT;

	protected static final String MAX_FORWARDS_EDEFAULT = null;

	protected String maxForwards = MAX_FORWARDS_EDEFAULT;

	protected static final String P3_P_EDEFAULT = null;

	protected String p3P = P3_P_EDEFAULT;

	protected static final String PRAGMA_EDEFAULT = null;

	protected String pragma = PRAGMA_EDEFAULT;

	protected static final String PROXY_AUTHORIZATION_EDEFAULT = null;

	protected String proxyAuthorization = PROXY_AUTHORIZATION_EDEFAULT;

	protected static final String RANGE_EDEFAULT = null;

	protected String range = RANGE_EDEFAULT;

	protected static final String REFERER_EDEFAULT = null;

	protected String referer = REFERER_EDEFAULT;

	protected static final String REFRESH_EDEFAULT = null;

	protected String refresh = REFRESH_EDEFAULT;

	protected static final String RETRY_AFTER_EDEFAULT = null;

	protected String retryAfter = RETRY_AFTER_EDEFAULT;

	protected static final String SET_COOKIE_EDEFAULT = null;

	/**
	 * One string per header: the class keeps a single value here, and a later write replaces the
	 * earlier one rather than adding to it.
	 */
	protected String setCookie = SET_COOKIE_EDEFAULT;

	protected static final String SERVER_EDEFAULT = null;

	protected String server = SERVER_EDEFAULT;

	protected static final String TE_EDEFAULT = null;

	protected String tE = TE_EDEFAULT;

	protected static final String TRANSFER_ENCODING_EDEFAULT = null;

	protected String transferEncoding = TRANSFER_ENCODING_EDEFAULT;

	protected static final String TRAILER_EDEFAULT = null;

	protected String trailer = TRAILER_EDEFAULT;

	protected static final String UPGRADE_EDEFAULT = null;

	protected String upgrade = UPGRADE_EDEFAULT;

	protected static final String USER_AGENT_EDEFAULT = null;

	protected String userAgent = USER_AGENT_EDEFAULT;

	protected static final String VIA_EDEFAULT = null;

	protected String via = VIA_EDEFAULT;

	protected static final String WARNING_EDEFAULT = null;

	protected String warning = WARNING_EDEFAULT;

	protected static final String VARY_EDEFAULT = null;

	protected String vary = VARY_EDEFAULT;

	protected static final String WWW_AUTHENTICATE_EDEFAULT = null;

	/**
	 * The field name keeps the lowercase-first form of the feature name, and toString prints it
	 * under this same label.
	 */
	protected String wWWAuthenticate = WWW_AUTHENTICATE_EDEFAULT;

	/**
	 * Protected, so outside this package only subclasses can call it. It sets up nothing beyond
	 * EObjectImpl, which leaves every field at its null default and the custom header map not yet
	 * created.
	 */
	protected HttpHeaderImpl() {
		super();
	}

	/**
	 * Gives EObjectImpl the HTTP_HEADER metaclass that it uses when no dynamic EClass is set. The
	 * feature IDs in the switches below are counted within this metaclass, so they have to stay in
	 * step with HttpPackage whenever a feature is added or moved.
	 */
	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_HEADER;
	}

	/**
	 * Builds the map on the first call and keeps it, so each later call returns the same instance,
	 * and changes made through it are seen by eGet, eSet, eUnset and eIsSet. Callers may add,
	 * replace and remove entries through the returned map; it is the only place custom header
	 * values are stored.
	 */
	@Override
	public EMap<String, String> getCustomHeaders() {
		// Lazy creation means an object that never uses custom headers never allocates the map.
		if (customHeaders == null) {
			// Entries are StringToStringMapImpl objects typed by MiscPackage's
			// STRING_TO_STRING_MAP class. Passing this object and the CUSTOM_HEADERS feature ID
			// ties the map to this owner, which lets it send change notifications with this object
			// as notifier and is why eInverseRemove routes that feature back to this map.
			customHeaders = new EcoreEMap<String,String>(MiscPackage.Literals.STRING_TO_STRING_MAP, StringToStringMapImpl.class, this, HttpPackage.HTTP_HEADER__CUSTOM_HEADERS);
		}
		return customHeaders;
	}

	/**
	 * Returns the stored string as is; null means the header was never set or was unset since.
	 */
	@Override
	public String getAccept() {
		return accept;
	}

	/**
	 * The old value is captured before the field is overwritten, so the notification can carry
	 * both; with the two steps swapped, listeners would see the new value twice. No equality check
	 * is made: calling setAccept("text/html") twice sends two SET notifications, the first with
	 * old null and new "text/html", the second with old and new both "text/html".
	 */
	@Override
	public void setAccept(String newAccept) {
		String oldAccept = accept;
		accept = newAccept;
		// eNotificationRequired is false when no adapter is attached or delivery is turned off,
		// and then no notification object is built at all.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ACCEPT, oldAccept, accept));
	}

	@Override
	public String getAcceptCharset() {
		return acceptCharset;
	}

	/**
	 * Null is accepted and has the same effect as eUnset for this header: the field returns to its
	 * null default, eIsSet becomes false, and listeners get a SET notification whose new value is
	 * null.
	 */
	@Override
	public void setAcceptCharset(String newAcceptCharset) {
		String oldAcceptCharset = acceptCharset;
		acceptCharset = newAcceptCharset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ACCEPT_CHARSET, oldAcceptCharset, acceptCharset));
	}

	/**
	 * A plain field read with no side effects, unlike getCustomHeaders, which allocates the map on
	 * its first call.
	 */
	@Override
	public String getAcceptEncoding() {
		return acceptEncoding;
	}

	@Override
	public void setAcceptEncoding(String newAcceptEncoding) {
		String oldAcceptEncoding = acceptEncoding;
		acceptEncoding = newAcceptEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ACCEPT_ENCODING, oldAcceptEncoding, acceptEncoding));
	}

	@Override
	public String getAcceptLanguage() {
		return acceptLanguage;
	}

	/**
	 * An empty string is stored as given and counts as set: after setAcceptLanguage(""), eIsSet
	 * for this feature returns true while getAcceptLanguage returns "".
	 */
	@Override
	public void setAcceptLanguage(String newAcceptLanguage) {
		String oldAcceptLanguage = acceptLanguage;
		acceptLanguage = newAcceptLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ACCEPT_LANGUAGE, oldAcceptLanguage, acceptLanguage));
	}

	@Override
	public String getAcceptRanges() {
		return acceptRanges;
	}

	@Override
	public void setAcceptRanges(String newAcceptRanges) {
		String oldAcceptRanges = acceptRanges;
		acceptRanges = newAcceptRanges;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ACCEPT_RANGES, oldAcceptRanges, acceptRanges));
	}

	@Override
	public String getAge() {
		return age;
	}

	@Override
	public void setAge(String newAge) {
		String oldAge = age;
		age = newAge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__AGE, oldAge, age));
	}

	@Override
	public String getAllow() {
		return allow;
	}

	@Override
	public void setAllow(String newAllow) {
		String oldAllow = allow;
		allow = newAllow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ALLOW, oldAllow, allow));
	}

	@Override
	public String getAuthorization() {
		return authorization;
	}

	/**
	 * Stores the value verbatim, with no trimming or checking; toString later prints it along with
	 * every other fixed header.
	 */
	@Override
	public void setAuthorization(String newAuthorization) {
		String oldAuthorization = authorization;
		authorization = newAuthorization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__AUTHORIZATION, oldAuthorization, authorization));
	}

	@Override
	public String getCacheControl() {
		return cacheControl;
	}

	@Override
	public void setCacheControl(String newCacheControl) {
		String oldCacheControl = cacheControl;
		cacheControl = newCacheControl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CACHE_CONTROL, oldCacheControl, cacheControl));
	}

	@Override
	public String getConnection() {
		return connection;
	}

	@Override
	public void setConnection(String newConnection) {
		String oldConnection = connection;
		connection = newConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONNECTION, oldConnection, connection));
	}

	@Override
	public String getCookie() {
		return cookie;
	}

	/**
	 * Writes the cookie field, which is separate from the setCookie field behind setSetCookie; the
	 * two never affect each other.
	 */
	@Override
	public void setCookie(String newCookie) {
		String oldCookie = cookie;
		cookie = newCookie;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__COOKIE, oldCookie, cookie));
	}

	@Override
	public String getContentEncoding() {
		return contentEncoding;
	}

	@Override
	public void setContentEncoding(String newContentEncoding) {
		String oldContentEncoding = contentEncoding;
		contentEncoding = newContentEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_ENCODING, oldContentEncoding, contentEncoding));
	}

	@Override
	public String getContentDisposition() {
		return contentDisposition;
	}

	@Override
	public void setContentDisposition(String newContentDisposition) {
		String oldContentDisposition = contentDisposition;
		contentDisposition = newContentDisposition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_DISPOSITION, oldContentDisposition, contentDisposition));
	}

	@Override
	public String getContentLanguage() {
		return contentLanguage;
	}

	@Override
	public void setContentLanguage(String newContentLanguage) {
		String oldContentLanguage = contentLanguage;
		contentLanguage = newContentLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_LANGUAGE, oldContentLanguage, contentLanguage));
	}

	@Override
	public String getContentLength() {
		return contentLength;
	}

	/**
	 * No conversion takes place here. A caller that needs a number parses the result of
	 * getContentLength itself and has to handle null, since null is the default.
	 */
	@Override
	public void setContentLength(String newContentLength) {
		String oldContentLength = contentLength;
		contentLength = newContentLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_LENGTH, oldContentLength, contentLength));
	}

	@Override
	public String getContentLocation() {
		return contentLocation;
	}

	@Override
	public void setContentLocation(String newContentLocation) {
		String oldContentLocation = contentLocation;
		contentLocation = newContentLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_LOCATION, oldContentLocation, contentLocation));
	}

	@Override
	public String getContentMD5() {
		return contentMD5;
	}

	@Override
	public void setContentMD5(String newContentMD5) {
		String oldContentMD5 = contentMD5;
		contentMD5 = newContentMD5;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_MD5, oldContentMD5, contentMD5));
	}

	@Override
	public String getContentRange() {
		return contentRange;
	}

	@Override
	public void setContentRange(String newContentRange) {
		String oldContentRange = contentRange;
		contentRange = newContentRange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_RANGE, oldContentRange, contentRange));
	}

	@Override
	public String getContentSecurityPolicy() {
		return contentSecurityPolicy;
	}

	@Override
	public void setContentSecurityPolicy(String newContentSecurityPolicy) {
		String oldContentSecurityPolicy = contentSecurityPolicy;
		contentSecurityPolicy = newContentSecurityPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_SECURITY_POLICY, oldContentSecurityPolicy, contentSecurityPolicy));
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	/**
	 * Changing one fixed header leaves the others and the custom map untouched. Nothing in this
	 * class keeps contentType and a "Content-Type" key in getCustomHeaders in step, so both can
	 * hold values at the same time.
	 */
	@Override
	public void setContentType(String newContentType) {
		String oldContentType = contentType;
		contentType = newContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__CONTENT_TYPE, oldContentType, contentType));
	}

	@Override
	public String getDate() {
		return date;
	}

	/**
	 * The value is not checked against any date format; setDate("tomorrow") is stored and later
	 * returned unchanged.
	 */
	@Override
	public void setDate(String newDate) {
		String oldDate = date;
		date = newDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__DATE, oldDate, date));
	}

	@Override
	public String getETag() {
		return eTag;
	}

	/**
	 * The notification carries HTTP_HEADER__ETAG as its feature ID. A listener filtering by
	 * feature has to compare against that constant, because the field name eTag is not looked up
	 * anywhere.
	 */
	@Override
	public void setETag(String newETag) {
		String oldETag = eTag;
		eTag = newETag;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__ETAG, oldETag, eTag));
	}

	@Override
	public String getExpect() {
		return expect;
	}

	@Override
	public void setExpect(String newExpect) {
		String oldExpect = expect;
		expect = newExpect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__EXPECT, oldExpect, expect));
	}

	@Override
	public String getExpires() {
		return expires;
	}

	@Override
	public void setExpires(String newExpires) {
		String oldExpires = expires;
		expires = newExpires;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__EXPIRES, oldExpires, expires));
	}

	@Override
	public String getFrom() {
		return from;
	}

	@Override
	public void setFrom(String newFrom) {
		String oldFrom = from;
		from = newFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__FROM, oldFrom, from));
	}

	@Override
	public String getHost() {
		return host;
	}

	/**
	 * eNotify hands the notification to each attached adapter before this method returns, so
	 * listener code runs inside the caller's call to setHost.
	 */
	@Override
	public void setHost(String newHost) {
		String oldHost = host;
		host = newHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__HOST, oldHost, host));
	}

	@Override
	public String getIfMatch() {
		return ifMatch;
	}

	@Override
	public void setIfMatch(String newIfMatch) {
		String oldIfMatch = ifMatch;
		ifMatch = newIfMatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__IF_MATCH, oldIfMatch, ifMatch));
	}

	@Override
	public String getIfModifiedSince() {
		return ifModifiedSince;
	}

	@Override
	public void setIfModifiedSince(String newIfModifiedSince) {
		String oldIfModifiedSince = ifModifiedSince;
		ifModifiedSince = newIfModifiedSince;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__IF_MODIFIED_SINCE, oldIfModifiedSince, ifModifiedSince));
	}

	@Override
	public String getIfNoneMatch() {
		return ifNoneMatch;
	}

	@Override
	public void setIfNoneMatch(String newIfNoneMatch) {
		String oldIfNoneMatch = ifNoneMatch;
		ifNoneMatch = newIfNoneMatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__IF_NONE_MATCH, oldIfNoneMatch, ifNoneMatch));
	}

	@Override
	public String getIfRange() {
		return ifRange;
	}

	@Override
	public void setIfRange(String newIfRange) {
		String oldIfRange = ifRange;
		ifRange = newIfRange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__IF_RANGE, oldIfRange, ifRange));
	}

	@Override
	public String getIfUnmodifiedSince() {
		return ifUnmodifiedSince;
	}

	@Override
	public void setIfUnmodifiedSince(String newIfUnmodifiedSince) {
		String oldIfUnmodifiedSince = ifUnmodifiedSince;
		ifUnmodifiedSince = newIfUnmodifiedSince;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__IF_UNMODIFIED_SINCE, oldIfUnmodifiedSince, ifUnmodifiedSince));
	}

	@Override
	public String getLastModified() {
		return lastModified;
	}

	@Override
	public void setLastModified(String newLastModified) {
		String oldLastModified = lastModified;
		lastModified = newLastModified;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__LAST_MODIFIED, oldLastModified, lastModified));
	}

	@Override
	public String getLink() {
		return link;
	}

	@Override
	public void setLink(String newLink) {
		String oldLink = link;
		link = newLink;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__LINK, oldLink, link));
	}

	@Override
	public String getLocation() {
		return location;
	}

	@Override
	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__LOCATION, oldLocation, location));
	}

	@Override
	public String getMaxForwards() {
		return maxForwards;
	}

	@Override
	public void setMaxForwards(String newMaxForwards) {
		String oldMaxForwards = maxForwards;
		maxForwards = newMaxForwards;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__MAX_FORWARDS, oldMaxForwards, maxForwards));
	}

	@Override
	public String getP3P() {
		return p3P;
	}

	/**
	 * The feature constant is spelled P3_P while the field and accessors use p3P. eGet, eSet,
	 * eUnset and eIsSet all switch on P3_P, so renaming this feature means touching all four
	 * switches as well as the accessors.
	 */
	@Override
	public void setP3P(String newP3P) {
		String oldP3P = p3P;
		p3P = newP3P;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__P3_P, oldP3P, p3P));
	}

	@Override
	public String getPragma() {
		return pragma;
	}

	@Override
	public void setPragma(String newPragma) {
		String oldPragma = pragma;
		pragma = newPragma;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__PRAGMA, oldPragma, pragma));
	}

	@Override
	public String getProxyAuthorization() {
		return proxyAuthorization;
	}

	@Override
	public void setProxyAuthorization(String newProxyAuthorization) {
		String oldProxyAuthorization = proxyAuthorization;
		proxyAuthorization = newProxyAuthorization;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__PROXY_AUTHORIZATION, oldProxyAuthorization, proxyAuthorization));
	}

	@Override
	public String getRange() {
		return range;
	}

	@Override
	public void setRange(String newRange) {
		String oldRange = range;
		range = newRange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__RANGE, oldRange, range));
	}

	@Override
	public String getReferer() {
		return referer;
	}

	@Override
	public void setReferer(String newReferer) {
		String oldReferer = referer;
		referer = newReferer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__REFERER, oldReferer, referer));
	}

	@Override
	public String getRefresh() {
		return refresh;
	}

	@Override
	public void setRefresh(String newRefresh) {
		String oldRefresh = refresh;
		refresh = newRefresh;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__REFRESH, oldRefresh, refresh));
	}

	@Override
	public String getRetryAfter() {
		return retryAfter;
	}

	@Override
	public void setRetryAfter(String newRetryAfter) {
		String oldRetryAfter = retryAfter;
		retryAfter = newRetryAfter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__RETRY_AFTER, oldRetryAfter, retryAfter));
	}

	/**
	 * Returns the whole stored string; splitting it into separate cookies is left to the caller.
	 */
	@Override
	public String getSetCookie() {
		return setCookie;
	}

	/**
	 * Replaces any earlier value in full: after setSetCookie("a=1") and then setSetCookie("b=2"),
	 * getSetCookie returns "b=2". Several cookies can only be held here if the caller joins them
	 * into one string.
	 */
	@Override
	public void setSetCookie(String newSetCookie) {
		String oldSetCookie = setCookie;
		setCookie = newSetCookie;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__SET_COOKIE, oldSetCookie, setCookie));
	}

	@Override
	public String getServer() {
		return server;
	}

	@Override
	public void setServer(String newServer) {
		String oldServer = server;
		server = newServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__SERVER, oldServer, server));
	}

	@Override
	public String getTE() {
		return tE;
	}

	/**
	 * getTE and setTE use the tE field and the HTTP_HEADER__TE feature ID, and toString labels the
	 * value "tE".
	 */
	@Override
	public void setTE(String newTE) {
		String oldTE = tE;
		tE = newTE;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__TE, oldTE, tE));
	}

	@Override
	public String getTransferEncoding() {
		return transferEncoding;
	}

	@Override
	public void setTransferEncoding(String newTransferEncoding) {
		String oldTransferEncoding = transferEncoding;
		transferEncoding = newTransferEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__TRANSFER_ENCODING, oldTransferEncoding, transferEncoding));
	}

	@Override
	public String getTrailer() {
		return trailer;
	}

	@Override
	public void setTrailer(String newTrailer) {
		String oldTrailer = trailer;
		trailer = newTrailer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__TRAILER, oldTrailer, trailer));
	}

	@Override
	public String getUpgrade() {
		return upgrade;
	}

	@Override
	public void setUpgrade(String newUpgrade) {
		String oldUpgrade = upgrade;
		upgrade = newUpgrade;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__UPGRADE, oldUpgrade, upgrade));
	}

	@Override
	public String getUserAgent() {
		return userAgent;
	}

	@Override
	public void setUserAgent(String newUserAgent) {
		String oldUserAgent = userAgent;
		userAgent = newUserAgent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__USER_AGENT, oldUserAgent, userAgent));
	}

	@Override
	public String getVia() {
		return via;
	}

	@Override
	public void setVia(String newVia) {
		String oldVia = via;
		via = newVia;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__VIA, oldVia, via));
	}

	@Override
	public String getWarning() {
		return warning;
	}

	@Override
	public void setWarning(String newWarning) {
		String oldWarning = warning;
		warning = newWarning;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__WARNING, oldWarning, warning));
	}

	@Override
	public String getVary() {
		return vary;
	}

	@Override
	public void setVary(String newVary) {
		String oldVary = vary;
		vary = newVary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__VARY, oldVary, vary));
	}

	/**
	 * Strings are immutable, so returning the field itself cannot let a caller change the stored
	 * state.
	 */
	@Override
	public String getWWWAuthenticate() {
		return wWWAuthenticate;
	}

	/**
	 * As in every setter here, the field is written before the notification is sent, so a listener
	 * that calls getWWWAuthenticate while handling it already sees the new value.
	 */
	@Override
	public void setWWWAuthenticate(String newWWWAuthenticate) {
		String oldWWWAuthenticate = wWWAuthenticate;
		wWWAuthenticate = newWWWAuthenticate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_HEADER__WWW_AUTHENTICATE, oldWWWAuthenticate, wWWAuthenticate));
	}

	/**
	 * EMF calls this during inverse bookkeeping when an object linked to this one through a
	 * feature is detached. Only the custom header map is handled here: the entry is taken out with
	 * basicRemove, which does not start another inverse call, and the returned chain collects the
	 * notifications for the caller to dispatch. Other feature IDs go to EObjectImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			case HttpPackage.HTTP_HEADER__CUSTOM_HEADERS:
				// Calling getCustomHeaders rather than reading the field means the map is never
				// null here. The cast to InternalEList is needed because basicRemove is not part
				// of the public EMap interface.
				return ((InternalEList<?>)getCustomHeaders()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read used by generic EMF code. Each fixed header case calls its getter, so
	 * reflective and typed reads return the same value. The resolve flag is not consulted in any
	 * case below.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case HttpPackage.HTTP_HEADER__CUSTOM_HEADERS:
				// With coreType true, the EMap itself is returned, the form EMF core code expects;
				// with false, its java.util.Map view is returned. Both are backed by the same
				// entries, and either branch creates the map if it does not exist yet.
				if (coreType) return getCustomHeaders();
				else return getCustomHeaders().map();
			// Example: after setAccept("text/html"), eGet(HTTP_HEADER__ACCEPT, true, false)
			// returns "text/html"; on a new object it returns null.
			case HttpPackage.HTTP_HEADER__ACCEPT:
				return getAccept();
			case HttpPackage.HTTP_HEADER__ACCEPT_CHARSET:
				return getAcceptCharset();
			case HttpPackage.HTTP_HEADER__ACCEPT_ENCODING:
				return getAcceptEncoding();
			case HttpPackage.HTTP_HEADER__ACCEPT_LANGUAGE:
				return getAcceptLanguage();
			case HttpPackage.HTTP_HEADER__ACCEPT_RANGES:
				return getAcceptRanges();
			case HttpPackage.HTTP_HEADER__AGE:
				return getAge();
			case HttpPackage.HTTP_HEADER__ALLOW:
				return getAllow();
			case HttpPackage.HTTP_HEADER__AUTHORIZATION:
				return getAuthorization();
			case HttpPackage.HTTP_HEADER__CACHE_CONTROL:
				return getCacheControl();
			case HttpPackage.HTTP_HEADER__CONNECTION:
				return getConnection();
			case HttpPackage.HTTP_HEADER__COOKIE:
				return getCookie();
			case HttpPackage.HTTP_HEADER__CONTENT_ENCODING:
				return getContentEncoding();
			case HttpPackage.HTTP_HEADER__CONTENT_DISPOSITION:
				return getContentDisposition();
			case HttpPackage.HTTP_HEADER__CONTENT_LANGUAGE:
				return getContentLanguage();
			case HttpPackage.HTTP_HEADER__CONTENT_LENGTH:
				return getContentLength();
			case HttpPackage.HTTP_HEADER__CONTENT_LOCATION:
				return getContentLocation();
			case HttpPackage.HTTP_HEADER__CONTENT_MD5:
				return getContentMD5();
			case HttpPackage.HTTP_HEADER__CONTENT_RANGE:
				return getContentRange();
			case HttpPackage.HTTP_HEADER__CONTENT_SECURITY_POLICY:
				return getContentSecurityPolicy();
			case HttpPackage.HTTP_HEADER__CONTENT_TYPE:
				return getContentType();
			case HttpPackage.HTTP_HEADER__DATE:
				return getDate();
			case HttpPackage.HTTP_HEADER__ETAG:
				return getETag();
			case HttpPackage.HTTP_HEADER__EXPECT:
				return getExpect();
			case HttpPackage.HTTP_HEADER__EXPIRES:
				return getExpires();
			case HttpPackage.HTTP_HEADER__FROM:
				return getFrom();
			case HttpPackage.HTTP_HEADER__HOST:
				return getHost();
			case HttpPackage.HTTP_HEADER__IF_MATCH:
				return getIfMatch();
			case HttpPackage.HTTP_HEADER__IF_MODIFIED_SINCE:
				return getIfModifiedSince();
			case HttpPackage.HTTP_HEADER__IF_NONE_MATCH:
				return getIfNoneMatch();
			case HttpPackage.HTTP_HEADER__IF_RANGE:
				return getIfRange();
			case HttpPackage.HTTP_HEADER__IF_UNMODIFIED_SINCE:
				return getIfUnmodifiedSince();
			case HttpPackage.HTTP_HEADER__LAST_MODIFIED:
				return getLastModified();
			case HttpPackage.HTTP_HEADER__LINK:
				return getLink();
			case HttpPackage.HTTP_HEADER__LOCATION:
				return getLocation();
			case HttpPackage.HTTP_HEADER__MAX_FORWARDS:
				return getMaxForwards();
			case HttpPackage.HTTP_HEADER__P3_P:
				return getP3P();
			case HttpPackage.HTTP_HEADER__PRAGMA:
				return getPragma();
			case HttpPackage.HTTP_HEADER__PROXY_AUTHORIZATION:
				return getProxyAuthorization();
			case HttpPackage.HTTP_HEADER__RANGE:
				return getRange();
			case HttpPackage.HTTP_HEADER__REFERER:
				return getReferer();
			case HttpPackage.HTTP_HEADER__REFRESH:
				return getRefresh();
			case HttpPackage.HTTP_HEADER__RETRY_AFTER:
				return getRetryAfter();
			case HttpPackage.HTTP_HEADER__SET_COOKIE:
				return getSetCookie();
			case HttpPackage.HTTP_HEADER__SERVER:
				return getServer();
			case HttpPackage.HTTP_HEADER__TE:
				return getTE();
			case HttpPackage.HTTP_HEADER__TRANSFER_ENCODING:
				return getTransferEncoding();
			case HttpPackage.HTTP_HEADER__TRAILER:
				return getTrailer();
			case HttpPackage.HTTP_HEADER__UPGRADE:
				return getUpgrade();
			case HttpPackage.HTTP_HEADER__USER_AGENT:
				return getUserAgent();
			case HttpPackage.HTTP_HEADER__VIA:
				return getVia();
			case HttpPackage.HTTP_HEADER__WARNING:
				return getWarning();
			case HttpPackage.HTTP_HEADER__VARY:
				return getVary();
			case HttpPackage.HTTP_HEADER__WWW_AUTHENTICATE:
				// Last fixed header. The cases follow the field order that toString also uses, but
				// the switch matches on ID values, so their order has no effect on the result.
				return getWWWAuthenticate();
		}
		// Reached only for IDs not matched above, such as those of inherited features; EObjectImpl
		// decides the result there, including how an unknown ID is reported.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. For every fixed header, newValue must be a String or null, because each
	 * case casts it before calling the setter; a value of another type fails with
	 * ClassCastException before the field changes.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// For custom headers, the value is passed to the map's own Setting.set, so the
			// EcoreEMap decides how its entries are replaced and sends the matching notifications.
			// No new map is assigned to the field.
			case HttpPackage.HTTP_HEADER__CUSTOM_HEADERS:
				((EStructuralFeature.Setting)getCustomHeaders()).set(newValue);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT:
				// Going through setAccept rather than writing the field keeps the change
				// notification; the same holds for every case below.
				setAccept((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_CHARSET:
				setAcceptCharset((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_ENCODING:
				setAcceptEncoding((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_LANGUAGE:
				setAcceptLanguage((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_RANGES:
				setAcceptRanges((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__AGE:
				setAge((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ALLOW:
				setAllow((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__AUTHORIZATION:
				setAuthorization((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CACHE_CONTROL:
				setCacheControl((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONNECTION:
				setConnection((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__COOKIE:
				setCookie((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_ENCODING:
				setContentEncoding((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_DISPOSITION:
				setContentDisposition((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LANGUAGE:
				setContentLanguage((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LENGTH:
				setContentLength((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LOCATION:
				setContentLocation((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_MD5:
				setContentMD5((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_RANGE:
				setContentRange((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_SECURITY_POLICY:
				setContentSecurityPolicy((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_TYPE:
				setContentType((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__DATE:
				setDate((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__ETAG:
				setETag((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__EXPECT:
				setExpect((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__EXPIRES:
				setExpires((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__FROM:
				setFrom((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__HOST:
				setHost((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__IF_MATCH:
				setIfMatch((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__IF_MODIFIED_SINCE:
				setIfModifiedSince((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__IF_NONE_MATCH:
				setIfNoneMatch((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__IF_RANGE:
				setIfRange((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__IF_UNMODIFIED_SINCE:
				setIfUnmodifiedSince((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__LAST_MODIFIED:
				setLastModified((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__LINK:
				setLink((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__LOCATION:
				setLocation((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__MAX_FORWARDS:
				setMaxForwards((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__P3_P:
				setP3P((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__PRAGMA:
				setPragma((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__PROXY_AUTHORIZATION:
				setProxyAuthorization((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__RANGE:
				setRange((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__REFERER:
				setReferer((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__REFRESH:
				setRefresh((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__RETRY_AFTER:
				setRetryAfter((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__SET_COOKIE:
				setSetCookie((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__SERVER:
				setServer((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__TE:
				setTE((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__TRANSFER_ENCODING:
				setTransferEncoding((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__TRAILER:
				setTrailer((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__UPGRADE:
				setUpgrade((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__USER_AGENT:
				setUserAgent((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__VIA:
				setVia((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__WARNING:
				setWarning((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__VARY:
				setVary((String)newValue);
				return;
			case HttpPackage.HTTP_HEADER__WWW_AUTHENTICATE:
				setWWWAuthenticate((String)newValue);
				return;
		}
		// IDs that no case matches fall through to EObjectImpl, so a feature added to HttpPackage
		// without a case here is not written to any field of this class.
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores a feature to its default through the same setters, so unsetting notifies listeners
	 * just as a normal set does; afterwards eIsSet returns false for that feature.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case HttpPackage.HTTP_HEADER__CUSTOM_HEADERS:
				// Clearing keeps the map instance rather than setting the field back to null.
				// eIsSet therefore uses isEmpty, not a null field, to report false after this
				// call.
				getCustomHeaders().clear();
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT:
				// ACCEPT_EDEFAULT is null, so this is setAccept(null). A header that was already
				// null still produces a SET notification, with null as both the old and the new
				// value.
				setAccept(ACCEPT_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_CHARSET:
				setAcceptCharset(ACCEPT_CHARSET_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_ENCODING:
				setAcceptEncoding(ACCEPT_ENCODING_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_LANGUAGE:
				setAcceptLanguage(ACCEPT_LANGUAGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ACCEPT_RANGES:
				setAcceptRanges(ACCEPT_RANGES_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__AGE:
				setAge(AGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ALLOW:
				setAllow(ALLOW_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__AUTHORIZATION:
				setAuthorization(AUTHORIZATION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CACHE_CONTROL:
				setCacheControl(CACHE_CONTROL_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONNECTION:
				setConnection(CONNECTION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__COOKIE:
				setCookie(COOKIE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_ENCODING:
				setContentEncoding(CONTENT_ENCODING_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_DISPOSITION:
				setContentDisposition(CONTENT_DISPOSITION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LANGUAGE:
				setContentLanguage(CONTENT_LANGUAGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LENGTH:
				setContentLength(CONTENT_LENGTH_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_LOCATION:
				setContentLocation(CONTENT_LOCATION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_MD5:
				setContentMD5(CONTENT_MD5_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_RANGE:
				setContentRange(CONTENT_RANGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_SECURITY_POLICY:
				setContentSecurityPolicy(CONTENT_SECURITY_POLICY_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__CONTENT_TYPE:
				setContentType(CONTENT_TYPE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__DATE:
				setDate(DATE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__ETAG:
				setETag(ETAG_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__EXPECT:
				setExpect(EXPECT_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__EXPIRES:
				setExpires(EXPIRES_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__FROM:
				setFrom(FROM_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__HOST:
				setHost(HOST_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__IF_MATCH:
				setIfMatch(IF_MATCH_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__IF_MODIFIED_SINCE:
				setIfModifiedSince(IF_MODIFIED_SINCE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__IF_NONE_MATCH:
				setIfNoneMatch(IF_NONE_MATCH_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__IF_RANGE:
				setIfRange(IF_RANGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__IF_UNMODIFIED_SINCE:
				setIfUnmodifiedSince(IF_UNMODIFIED_SINCE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__LAST_MODIFIED:
				setLastModified(LAST_MODIFIED_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__LINK:
				setLink(LINK_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__MAX_FORWARDS:
				setMaxForwards(MAX_FORWARDS_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__P3_P:
				setP3P(P3_P_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__PRAGMA:
				setPragma(PRAGMA_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__PROXY_AUTHORIZATION:
				setProxyAuthorization(PROXY_AUTHORIZATION_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__RANGE:
				setRange(RANGE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__REFERER:
				setReferer(REFERER_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__REFRESH:
				setRefresh(REFRESH_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__RETRY_AFTER:
				setRetryAfter(RETRY_AFTER_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__SET_COOKIE:
				setSetCookie(SET_COOKIE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__SERVER:
				setServer(SERVER_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__TE:
				setTE(TE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__TRANSFER_ENCODING:
				setTransferEncoding(TRANSFER_ENCODING_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__TRAILER:
				setTrailer(TRAILER_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__UPGRADE:
				setUpgrade(UPGRADE_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__USER_AGENT:
				setUserAgent(USER_AGENT_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__VIA:
				setVia(VIA_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__WARNING:
				setWarning(WARNING_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__VARY:
				setVary(VARY_EDEFAULT);
				return;
			case HttpPackage.HTTP_HEADER__WWW_AUTHENTICATE:
				setWWWAuthenticate(WWW_AUTHENTICATE_EDEFAULT);
				return;
		}
		// Inherited features are reset by EObjectImpl.
		super.eUnset(featureID);
	}

	/**
	 * Tells serializers and generic tools whether a feature holds a non-default value. For the
	 * fixed headers this means non-null, because every default is null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case HttpPackage.HTTP_HEADER__CUSTOM_HEADERS:
				// Reads the field rather than calling getCustomHeaders, so the check never creates
				// the map. A map that exists but has no entries counts as unset, for example right
				// after eUnset has cleared it.
				return customHeaders != null && !customHeaders.isEmpty();
			case HttpPackage.HTTP_HEADER__ACCEPT:
				// Testing the default for null first avoids calling equals on null. With a null
				// default, only the first branch is ever taken, so "" counts as set while null
				// does not.
				return ACCEPT_EDEFAULT == null ? accept != null : !ACCEPT_EDEFAULT.equals(accept);
			case HttpPackage.HTTP_HEADER__ACCEPT_CHARSET:
				return ACCEPT_CHARSET_EDEFAULT == null ? acceptCharset != null : !ACCEPT_CHARSET_EDEFAULT.equals(acceptCharset);
			case HttpPackage.HTTP_HEADER__ACCEPT_ENCODING:
				return ACCEPT_ENCODING_EDEFAULT == null ? acceptEncoding != null : !ACCEPT_ENCODING_EDEFAULT.equals(acceptEncoding);
			case HttpPackage.HTTP_HEADER__ACCEPT_LANGUAGE:
				return ACCEPT_LANGUAGE_EDEFAULT == null ? acceptLanguage != null : !ACCEPT_LANGUAGE_EDEFAULT.equals(acceptLanguage);
			case HttpPackage.HTTP_HEADER__ACCEPT_RANGES:
				return ACCEPT_RANGES_EDEFAULT == null ? acceptRanges != null : !ACCEPT_RANGES_EDEFAULT.equals(acceptRanges);
			case HttpPackage.HTTP_HEADER__AGE:
				return AGE_EDEFAULT == null ? age != null : !AGE_EDEFAULT.equals(age);
			case HttpPackage.HTTP_HEADER__ALLOW:
				return ALLOW_EDEFAULT == null ? allow != null : !ALLOW_EDEFAULT.equals(allow);
			case HttpPackage.HTTP_HEADER__AUTHORIZATION:
				return AUTHORIZATION_EDEFAULT == null ? authorization != null : !AUTHORIZATION_EDEFAULT.equals(authorization);
			case HttpPackage.HTTP_HEADER__CACHE_CONTROL:
				return CACHE_CONTROL_EDEFAULT == null ? cacheControl != null : !CACHE_CONTROL_EDEFAULT.equals(cacheControl);
			case HttpPackage.HTTP_HEADER__CONNECTION:
				return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
			case HttpPackage.HTTP_HEADER__COOKIE:
				return COOKIE_EDEFAULT == null ? cookie != null : !COOKIE_EDEFAULT.equals(cookie);
			case HttpPackage.HTTP_HEADER__CONTENT_ENCODING:
				return CONTENT_ENCODING_EDEFAULT == null ? contentEncoding != null : !CONTENT_ENCODING_EDEFAULT.equals(contentEncoding);
			case HttpPackage.HTTP_HEADER__CONTENT_DISPOSITION:
				return CONTENT_DISPOSITION_EDEFAULT == null ? contentDisposition != null : !CONTENT_DISPOSITION_EDEFAULT.equals(contentDisposition);
			case HttpPackage.HTTP_HEADER__CONTENT_LANGUAGE:
				return CONTENT_LANGUAGE_EDEFAULT == null ? contentLanguage != null : !CONTENT_LANGUAGE_EDEFAULT.equals(contentLanguage);
			case HttpPackage.HTTP_HEADER__CONTENT_LENGTH:
				return CONTENT_LENGTH_EDEFAULT == null ? contentLength != null : !CONTENT_LENGTH_EDEFAULT.equals(contentLength);
			case HttpPackage.HTTP_HEADER__CONTENT_LOCATION:
				return CONTENT_LOCATION_EDEFAULT == null ? contentLocation != null : !CONTENT_LOCATION_EDEFAULT.equals(contentLocation);
			case HttpPackage.HTTP_HEADER__CONTENT_MD5:
				return CONTENT_MD5_EDEFAULT == null ? contentMD5 != null : !CONTENT_MD5_EDEFAULT.equals(contentMD5);
			case HttpPackage.HTTP_HEADER__CONTENT_RANGE:
				return CONTENT_RANGE_EDEFAULT == null ? contentRange != null : !CONTENT_RANGE_EDEFAULT.equals(contentRange);
			case HttpPackage.HTTP_HEADER__CONTENT_SECURITY_POLICY:
				return CONTENT_SECURITY_POLICY_EDEFAULT == null ? contentSecurityPolicy != null : !CONTENT_SECURITY_POLICY_EDEFAULT.equals(contentSecurityPolicy);
			case HttpPackage.HTTP_HEADER__CONTENT_TYPE:
				return CONTENT_TYPE_EDEFAULT == null ? contentType != null : !CONTENT_TYPE_EDEFAULT.equals(contentType);
			case HttpPackage.HTTP_HEADER__DATE:
				return DATE_EDEFAULT == null ? date != null : !DATE_EDEFAULT.equals(date);
			case HttpPackage.HTTP_HEADER__ETAG:
				return ETAG_EDEFAULT == null ? eTag != null : !ETAG_EDEFAULT.equals(eTag);
			case HttpPackage.HTTP_HEADER__EXPECT:
				return EXPECT_EDEFAULT == null ? expect != null : !EXPECT_EDEFAULT.equals(expect);
			case HttpPackage.HTTP_HEADER__EXPIRES:
				return EXPIRES_EDEFAULT == null ? expires != null : !EXPIRES_EDEFAULT.equals(expires);
			case HttpPackage.HTTP_HEADER__FROM:
				return FROM_EDEFAULT == null ? from != null : !FROM_EDEFAULT.equals(from);
			case HttpPackage.HTTP_HEADER__HOST:
				return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
			case HttpPackage.HTTP_HEADER__IF_MATCH:
				return IF_MATCH_EDEFAULT == null ? ifMatch != null : !IF_MATCH_EDEFAULT.equals(ifMatch);
			case HttpPackage.HTTP_HEADER__IF_MODIFIED_SINCE:
				return IF_MODIFIED_SINCE_EDEFAULT == null ? ifModifiedSince != null : !IF_MODIFIED_SINCE_EDEFAULT.equals(ifModifiedSince);
			case HttpPackage.HTTP_HEADER__IF_NONE_MATCH:
				return IF_NONE_MATCH_EDEFAULT == null ? ifNoneMatch != null : !IF_NONE_MATCH_EDEFAULT.equals(ifNoneMatch);
			case HttpPackage.HTTP_HEADER__IF_RANGE:
				return IF_RANGE_EDEFAULT == null ? ifRange != null : !IF_RANGE_EDEFAULT.equals(ifRange);
			case HttpPackage.HTTP_HEADER__IF_UNMODIFIED_SINCE:
				return IF_UNMODIFIED_SINCE_EDEFAULT == null ? ifUnmodifiedSince != null : !IF_UNMODIFIED_SINCE_EDEFAULT.equals(ifUnmodifiedSince);
			case HttpPackage.HTTP_HEADER__LAST_MODIFIED:
				return LAST_MODIFIED_EDEFAULT == null ? lastModified != null : !LAST_MODIFIED_EDEFAULT.equals(lastModified);
			case HttpPackage.HTTP_HEADER__LINK:
				return LINK_EDEFAULT == null ? link != null : !LINK_EDEFAULT.equals(link);
			case HttpPackage.HTTP_HEADER__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case HttpPackage.HTTP_HEADER__MAX_FORWARDS:
				return MAX_FORWARDS_EDEFAULT == null ? maxForwards != null : !MAX_FORWARDS_EDEFAULT.equals(maxForwards);
			case HttpPackage.HTTP_HEADER__P3_P:
				return P3_P_EDEFAULT == null ? p3P != null : !P3_P_EDEFAULT.equals(p3P);
			case HttpPackage.HTTP_HEADER__PRAGMA:
				return PRAGMA_EDEFAULT == null ? pragma != null : !PRAGMA_EDEFAULT.equals(pragma);
			case HttpPackage.HTTP_HEADER__PROXY_AUTHORIZATION:
				return PROXY_AUTHORIZATION_EDEFAULT == null ? proxyAuthorization != null : !PROXY_AUTHORIZATION_EDEFAULT.equals(proxyAuthorization);
			case HttpPackage.HTTP_HEADER__RANGE:
				return RANGE_EDEFAULT == null ? range != null : !RANGE_EDEFAULT.equals(range);
			case HttpPackage.HTTP_HEADER__REFERER:
				return REFERER_EDEFAULT == null ? referer != null : !REFERER_EDEFAULT.equals(referer);
			case HttpPackage.HTTP_HEADER__REFRESH:
				return REFRESH_EDEFAULT == null ? refresh != null : !REFRESH_EDEFAULT.equals(refresh);
			case HttpPackage.HTTP_HEADER__RETRY_AFTER:
				return RETRY_AFTER_EDEFAULT == null ? retryAfter != null : !RETRY_AFTER_EDEFAULT.equals(retryAfter);
			case HttpPackage.HTTP_HEADER__SET_COOKIE:
				return SET_COOKIE_EDEFAULT == null ? setCookie != null : !SET_COOKIE_EDEFAULT.equals(setCookie);
			case HttpPackage.HTTP_HEADER__SERVER:
				return SERVER_EDEFAULT == null ? server != null : !SERVER_EDEFAULT.equals(server);
			case HttpPackage.HTTP_HEADER__TE:
				return TE_EDEFAULT == null ? tE != null : !TE_EDEFAULT.equals(tE);
			case HttpPackage.HTTP_HEADER__TRANSFER_ENCODING:
				return TRANSFER_ENCODING_EDEFAULT == null ? transferEncoding != null : !TRANSFER_ENCODING_EDEFAULT.equals(transferEncoding);
			case HttpPackage.HTTP_HEADER__TRAILER:
				return TRAILER_EDEFAULT == null ? trailer != null : !TRAILER_EDEFAULT.equals(trailer);
			case HttpPackage.HTTP_HEADER__UPGRADE:
				return UPGRADE_EDEFAULT == null ? upgrade != null : !UPGRADE_EDEFAULT.equals(upgrade);
			case HttpPackage.HTTP_HEADER__USER_AGENT:
				return USER_AGENT_EDEFAULT == null ? userAgent != null : !USER_AGENT_EDEFAULT.equals(userAgent);
			case HttpPackage.HTTP_HEADER__VIA:
				return VIA_EDEFAULT == null ? via != null : !VIA_EDEFAULT.equals(via);
			case HttpPackage.HTTP_HEADER__WARNING:
				return WARNING_EDEFAULT == null ? warning != null : !WARNING_EDEFAULT.equals(warning);
			case HttpPackage.HTTP_HEADER__VARY:
				return VARY_EDEFAULT == null ? vary != null : !VARY_EDEFAULT.equals(vary);
			case HttpPackage.HTTP_HEADER__WWW_AUTHENTICATE:
				// The same null rule applies to the last header. If one of these constants were
				// ever given a non-null default, the equals branch would take over, and the
				// field's initial value would then count as unset.
				return WWW_AUTHENTICATE_EDEFAULT == null ? wWWAuthenticate != null : !WWW_AUTHENTICATE_EDEFAULT.equals(wWWAuthenticate);
		}
		// Inherited features are answered by EObjectImpl.
		return super.eIsSet(featureID);
	}

	/**
	 * Lists every fixed header field in declaration order after EObjectImpl's own text. The custom
	 * header map is not part of the output, so two objects that differ only in custom headers
	 * print the same field list.
	 */
	@Override
	public String toString() {
		// A proxy has no loaded state, so only the base text, which includes the proxy URI, is
		// returned.
		if (eIsProxy()) return super.toString();

		// Starting from super.toString keeps the class name and identity hash code at the front of
		// the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (accept: ");
		// StringBuffer.append(String) writes the word null for a null field, so an unset header
		// shows as "accept: null".
		result.append(accept);
		result.append(", acceptCharset: ");
		result.append(acceptCharset);
		result.append(", acceptEncoding: ");
		result.append(acceptEncoding);
		result.append(", acceptLanguage: ");
		result.append(acceptLanguage);
		result.append(", acceptRanges: ");
		result.append(acceptRanges);
		result.append(", age: ");
		result.append(age);
		result.append(", allow: ");
		result.append(allow);
		result.append(", authorization: ");
		result.append(authorization);
		result.append(", cacheControl: ");
		result.append(cacheControl);
		result.append(", connection: ");
		result.append(connection);
		result.append(", cookie: ");
		result.append(cookie);
		result.append(", contentEncoding: ");
		result.append(contentEncoding);
		result.append(", contentDisposition: ");
		result.append(contentDisposition);
		result.append(", contentLanguage: ");
		result.append(contentLanguage);
		result.append(", contentLength: ");
		result.append(contentLength);
		result.append(", contentLocation: ");
		result.append(contentLocation);
		result.append(", contentMD5: ");
		result.append(contentMD5);
		result.append(", contentRange: ");
		result.append(contentRange);
		result.append(", contentSecurityPolicy: ");
		result.append(contentSecurityPolicy);
		result.append(", contentType: ");
		result.append(contentType);
		result.append(", date: ");
		result.append(date);
		result.append(", eTag: ");
		result.append(eTag);
		result.append(", expect: ");
		result.append(expect);
		result.append(", expires: ");
		result.append(expires);
		result.append(", from: ");
		result.append(from);
		result.append(", host: ");
		result.append(host);
		result.append(", ifMatch: ");
		result.append(ifMatch);
		result.append(", ifModifiedSince: ");
		result.append(ifModifiedSince);
		result.append(", ifNoneMatch: ");
		result.append(ifNoneMatch);
		result.append(", ifRange: ");
		result.append(ifRange);
		result.append(", ifUnmodifiedSince: ");
		result.append(ifUnmodifiedSince);
		result.append(", lastModified: ");
		result.append(lastModified);
		result.append(", link: ");
		result.append(link);
		result.append(", location: ");
		result.append(location);
		result.append(", maxForwards: ");
		result.append(maxForwards);
		result.append(", p3P: ");
		result.append(p3P);
		result.append(", pragma: ");
		result.append(pragma);
		result.append(", proxyAuthorization: ");
		result.append(proxyAuthorization);
		result.append(", range: ");
		result.append(range);
		result.append(", referer: ");
		result.append(referer);
		result.append(", refresh: ");
		result.append(refresh);
		result.append(", retryAfter: ");
		result.append(retryAfter);
		result.append(", setCookie: ");
		result.append(setCookie);
		result.append(", server: ");
		result.append(server);
		result.append(", tE: ");
		result.append(tE);
		result.append(", transferEncoding: ");
		result.append(transferEncoding);
		result.append(", trailer: ");
		result.append(trailer);
		result.append(", upgrade: ");
		result.append(upgrade);
		result.append(", userAgent: ");
		result.append(userAgent);
		result.append(", via: ");
		result.append(via);
		result.append(", warning: ");
		result.append(warning);
		result.append(", vary: ");
		result.append(vary);
		result.append(", wWWAuthenticate: ");
		result.append(wWWAuthenticate);
		// Example for a new object with only host set to "a": the base text, then " (accept: null,
		// acceptCharset: null, ..., host: a, ..., wWWAuthenticate: null)".
		result.append(')');
		return result.toString();
	}

} //HttpHeaderImpl
