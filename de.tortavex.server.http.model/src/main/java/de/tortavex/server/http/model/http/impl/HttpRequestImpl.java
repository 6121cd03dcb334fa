/*
 * Holds one HTTP request as an EMF object: a set of plain attributes plus two containment
 * references, the response and the header. Each setter stores the new value and, only when
 * eNotificationRequired() is true, sends a SET notification with the old and new value to attached
 * adapters. The reflective eGet, eSet, eUnset and eIsSet switch on HttpPackage feature IDs and
 * route to the typed accessors, so generic EMF code reaches the same fields; IDs matching no case
 * go to EObjectImpl. A containment change runs eInverseRemove on the old child and eInverseAdd on
 * the new one, then basicSet..., then dispatches the collected notification chain once.
 */
package de.tortavex.server.http.model.http.impl;

import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;
import de.tortavex.server.http.model.http.HttpRequest;
import de.tortavex.server.http.model.http.HttpResponse;
import de.tortavex.server.http.model.http.Method;

import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF model object for one HTTP request. The response and the header are contained objects, so
 * they are saved together with the request. Feature IDs come from HttpPackage and must be the same
 * in the setters' notifications and in eGet, eSet, eUnset and eIsSet.
 */
public class HttpRequestImpl extends EObjectImpl implements HttpRequest {
	/**
	 * The *_EDEFAULT constants are the start values of a new object, the values eUnset restores
	 * and the values eIsSet compares against; every object-typed default here is null.
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * An enum attribute defaults to its first literal, so an unset method reads as GET.
	 */
	protected static final Method METHOD_EDEFAULT = Method.GET;

	protected Method method = METHOD_EDEFAULT;

	protected static final String REQUEST_URL_EDEFAULT = null;

	protected String requestUrl = REQUEST_URL_EDEFAULT;

	protected static final String DECODED_BODY_EDEFAULT = null;

	protected String decodedBody = DECODED_BODY_EDEFAULT;

	protected static final byte[] BODY_EDEFAULT = null;

	/**
	 * The getter and setter pass the array reference itself, so writes made into that array by a
	 * caller change this object's body without any notification.
	 */
	protected byte[] body = BODY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHTTPResponse() <em>HTTP Response</em>}' containment reference.
	 */
	protected HttpResponse hTTPResponse;

	protected static final String CHARACTER_ENCODING_EDEFAULT = null;

	protected String characterEncoding = CHARACTER_ENCODING_EDEFAULT;

	protected static final int CONTENT_LENGTH_EDEFAULT = 0;

	/**
	 * With a default of 0, an explicitly stored 0 looks the same to eIsSet as never having been
	 * set.
	 */
	protected int contentLength = CONTENT_LENGTH_EDEFAULT;

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected static final Date TIME_STAMP_EDEFAULT = null;

	protected Date timeStamp = TIME_STAMP_EDEFAULT;

	protected static final String QUERY_EDEFAULT = null;

	protected String query = QUERY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHeader() <em>Header</em>}' containment reference.
	 */
	protected HttpHeader header;

	/**
	 * Protected, so only subclasses and code in this package can call it directly.
	 */
	protected HttpRequestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective lookups and the feature IDs used throughout this class are resolved against
		// this EClass.
		return HttpPackage.Literals.HTTP_REQUEST;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public void setUserName(String newUserName) {
		// The old value is captured before overwriting so the notification can report it; there is
		// no equality check, so storing the same value again still notifies.
		String oldUserName = userName;
		userName = newUserName;
		// eNotificationRequired is false when delivery is off or no adapters are attached, so the
		// ENotificationImpl is not even built in that case.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__USER_NAME, oldUserName, userName));
	}

	@Override
	public Method getMethod() {
		return method;
	}

	@Override
	public void setMethod(Method newMethod) {
		// null restores the default literal, as EMF does for enum attributes.
		Method oldMethod = method;
		// For example setMethod(null) stores GET and, if notifying, reports the old method and
		// GET.
		method = newMethod == null ? METHOD_EDEFAULT : newMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__METHOD, oldMethod, method));
	}

	@Override
	public String getRequestUrl() {
		return requestUrl;
	}

	@Override
	public void setRequestUrl(String newRequestUrl) {
		String oldRequestUrl = requestUrl;
		requestUrl = newRequestUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__REQUEST_URL, oldRequestUrl, requestUrl));
	}

	@Override
	public String getDecodedBody() {
		return decodedBody;
	}

	@Override
	public void setDecodedBody(String newDecodedBody) {
		String oldDecodedBody = decodedBody;
		decodedBody = newDecodedBody;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__DECODED_BODY, oldDecodedBody, decodedBody));
	}

	@Override
	public byte[] getBody() {
		return body;
	}

	@Override
	public void setBody(byte[] newBody) {
		byte[] oldBody = body;
		body = newBody;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__BODY, oldBody, body));
	}

	@Override
	public HttpResponse getHTTPResponse() {
		return hTTPResponse;
	}

	/**
	 * Stores the response without touching its container link; the caller has already run
	 * eInverseAdd or eInverseRemove and dispatches the returned chain.
	 */
	public NotificationChain basicSetHTTPResponse(HttpResponse newHTTPResponse, NotificationChain msgs) {
		HttpResponse oldHTTPResponse = hTTPResponse;
		hTTPResponse = newHTTPResponse;
		// Only the field is replaced here; container bookkeeping for the child is the caller's
		// job.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__HTTP_RESPONSE, oldHTTPResponse, newHTTPResponse);
			// A passed-in chain gets the notification appended so the caller can send everything
			// at once; with msgs null the notification itself becomes the chain.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setHTTPResponse(HttpResponse newHTTPResponse) {
		// Identity comparison: assigning the same response object skips all inverse calls and
		// falls to the branch below, which emits a SET whose old and new value are equal.
		if (newHTTPResponse != hTTPResponse) {
			NotificationChain msgs = null;
			// The old response is detached first; EOPPOSITE_FEATURE_BASE minus the feature ID is
			// EMF's encoding for a containment without an opposite reference, telling the child
			// which feature of this request held it.
			if (hTTPResponse != null)
				msgs = ((InternalEObject)hTTPResponse).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_REQUEST__HTTP_RESPONSE, null, msgs);
			// eInverseAdd makes this request the new container; in EMF this also removes the
			// object from any previous container, so moving a response from another request clears
			// that request's reference.
			if (newHTTPResponse != null)
				msgs = ((InternalEObject)newHTTPResponse).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_REQUEST__HTTP_RESPONSE, null, msgs);
			// The field is written after both inverse steps, so their notifications come first in
			// the chain.
			msgs = basicSetHTTPResponse(newHTTPResponse, msgs);
			// One dispatch sends the whole chain after all links are consistent; if nothing needed
			// notifying msgs stays null.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__HTTP_RESPONSE, newHTTPResponse, newHTTPResponse));
	}

	@Override
	public String getCharacterEncoding() {
		return characterEncoding;
	}

	@Override
	public void setCharacterEncoding(String newCharacterEncoding) {
		String oldCharacterEncoding = characterEncoding;
		characterEncoding = newCharacterEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__CHARACTER_ENCODING, oldCharacterEncoding, characterEncoding));
	}

	@Override
	public int getContentLength() {
		return contentLength;
	}

	@Override
	public void setContentLength(int newContentLength) {
		int oldContentLength = contentLength;
		// A plain int store; negative values are not rejected.
		contentLength = newContentLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__CONTENT_LENGTH, oldContentLength, contentLength));
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__ID, oldId, id));
	}

	@Override
	public Date getTimeStamp() {
		return timeStamp;
	}

	@Override
	public void setTimeStamp(Date newTimeStamp) {
		Date oldTimeStamp = timeStamp;
		timeStamp = newTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__TIME_STAMP, oldTimeStamp, timeStamp));
	}

	@Override
	public String getQuery() {
		return query;
	}

	@Override
	public void setQuery(String newQuery) {
		String oldQuery = query;
		query = newQuery;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__QUERY, oldQuery, query));
	}

	@Override
	public HttpHeader getHeader() {
		return header;
	}

	/**
	 * Same contract as {@link #basicSetHTTPResponse(HttpResponse, NotificationChain)}.
	 */
	public NotificationChain basicSetHeader(HttpHeader newHeader, NotificationChain msgs) {
		HttpHeader oldHeader = header;
		header = newHeader;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__HEADER, oldHeader, newHeader);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setHeader(HttpHeader newHeader) {
		if (newHeader != header) {
			NotificationChain msgs = null;
			// Same detach, attach, store and dispatch order as setHTTPResponse, applied to the
			// header.
			if (header != null)
				msgs = ((InternalEObject)header).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_REQUEST__HEADER, null, msgs);
			if (newHeader != null)
				msgs = ((InternalEObject)newHeader).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_REQUEST__HEADER, null, msgs);
			msgs = basicSetHeader(newHeader, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_REQUEST__HEADER, newHeader, newHeader));
	}

	/**
	 * Clears a containment reference when its object is detached from the other end.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// The detached child calls back with the feature ID decoded from the negative offset, and
		// only the field is cleared, since the child already dropped its own container link.
		switch (featureID) {
			case HttpPackage.HTTP_REQUEST__HTTP_RESPONSE:
				return basicSetHTTPResponse(null, msgs);
			case HttpPackage.HTTP_REQUEST__HEADER:
				return basicSetHeader(null, msgs);
		}
		// Other IDs, including removal of this request from its own container, are handled by
		// EObjectImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags are not used by any case here; each feature is answered
		// from its field through the getter.
		switch (featureID) {
			case HttpPackage.HTTP_REQUEST__USER_NAME:
				return getUserName();
			case HttpPackage.HTTP_REQUEST__METHOD:
				return getMethod();
			case HttpPackage.HTTP_REQUEST__REQUEST_URL:
				return getRequestUrl();
			case HttpPackage.HTTP_REQUEST__DECODED_BODY:
				return getDecodedBody();
			case HttpPackage.HTTP_REQUEST__BODY:
				return getBody();
			case HttpPackage.HTTP_REQUEST__HTTP_RESPONSE:
				return getHTTPResponse();
			case HttpPackage.HTTP_REQUEST__CHARACTER_ENCODING:
				return getCharacterEncoding();
			case HttpPackage.HTTP_REQUEST__CONTENT_LENGTH:
				// The int is autoboxed to Integer for the Object return type.
				return getContentLength();
			case HttpPackage.HTTP_REQUEST__ID:
				return getId();
			case HttpPackage.HTTP_REQUEST__TIME_STAMP:
				return getTimeStamp();
			case HttpPackage.HTTP_REQUEST__QUERY:
				return getQuery();
			case HttpPackage.HTTP_REQUEST__HEADER:
				return getHeader();
		}
		// Feature IDs not declared by this class are delegated to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast follows the attribute's type; a value of the wrong type throws
		// ClassCastException before the setter runs, leaving the field unchanged.
		switch (featureID) {
			case HttpPackage.HTTP_REQUEST__USER_NAME:
				setUserName((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__METHOD:
				setMethod((Method)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__REQUEST_URL:
				setRequestUrl((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__DECODED_BODY:
				setDecodedBody((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__BODY:
				setBody((byte[])newValue);
				return;
			case HttpPackage.HTTP_REQUEST__HTTP_RESPONSE:
				// Routed through setHTTPResponse, so reflective assignment also reparents the
				// response and fires the same notifications as a direct call.
				setHTTPResponse((HttpResponse)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__CHARACTER_ENCODING:
				setCharacterEncoding((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__CONTENT_LENGTH:
				// The Integer is unboxed, so passing null here throws NullPointerException instead
				// of storing a value.
				setContentLength((Integer)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__ID:
				setId((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__TIME_STAMP:
				setTimeStamp((Date)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__QUERY:
				setQuery((String)newValue);
				return;
			case HttpPackage.HTTP_REQUEST__HEADER:
				setHeader((HttpHeader)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each default is restored through the public setter, so listeners receive a SET
		// notification carrying the default, not an UNSET.
		switch (featureID) {
			case HttpPackage.HTTP_REQUEST__USER_NAME:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__METHOD:
				setMethod(METHOD_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__REQUEST_URL:
				setRequestUrl(REQUEST_URL_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__DECODED_BODY:
				setDecodedBody(DECODED_BODY_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__BODY:
				setBody(BODY_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__HTTP_RESPONSE:
				// Setting null runs eInverseRemove on the current response, so it loses its
				// container link as well as being cleared here.
				setHTTPResponse((HttpResponse)null);
				return;
			case HttpPackage.HTTP_REQUEST__CHARACTER_ENCODING:
				setCharacterEncoding(CHARACTER_ENCODING_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__CONTENT_LENGTH:
				setContentLength(CONTENT_LENGTH_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__ID:
				setId(ID_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__TIME_STAMP:
				setTimeStamp(TIME_STAMP_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__QUERY:
				setQuery(QUERY_EDEFAULT);
				return;
			case HttpPackage.HTTP_REQUEST__HEADER:
				setHeader((HttpHeader)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * "Set" means different from the default, so a method of GET or a contentLength of 0 reports
	 * false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case HttpPackage.HTTP_REQUEST__USER_NAME:
				// Since the default is null this reduces to a null check; an empty string counts
				// as set.
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case HttpPackage.HTTP_REQUEST__METHOD:
				// Enum literals are single instances, so a reference comparison decides it.
				return method != METHOD_EDEFAULT;
			case HttpPackage.HTTP_REQUEST__REQUEST_URL:
				return REQUEST_URL_EDEFAULT == null ? requestUrl != null : !REQUEST_URL_EDEFAULT.equals(requestUrl);
			case HttpPackage.HTTP_REQUEST__DECODED_BODY:
				return DECODED_BODY_EDEFAULT == null ? decodedBody != null : !DECODED_BODY_EDEFAULT.equals(decodedBody);
			case HttpPackage.HTTP_REQUEST__BODY:
				return BODY_EDEFAULT == null ? body != null : !BODY_EDEFAULT.equals(body);
			case HttpPackage.HTTP_REQUEST__HTTP_RESPONSE:
				// Containment references default to null, so set simply means an object is
				// present.
				return hTTPResponse != null;
			case HttpPackage.HTTP_REQUEST__CHARACTER_ENCODING:
				return CHARACTER_ENCODING_EDEFAULT == null ? characterEncoding != null : !CHARACTER_ENCODING_EDEFAULT.equals(characterEncoding);
			case HttpPackage.HTTP_REQUEST__CONTENT_LENGTH:
				// Any nonzero value, including a negative one, counts as set.
				return contentLength != CONTENT_LENGTH_EDEFAULT;
			case HttpPackage.HTTP_REQUEST__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case HttpPackage.HTTP_REQUEST__TIME_STAMP:
				return TIME_STAMP_EDEFAULT == null ? timeStamp != null : !TIME_STAMP_EDEFAULT.equals(timeStamp);
			case HttpPackage.HTTP_REQUEST__QUERY:
				return QUERY_EDEFAULT == null ? query != null : !QUERY_EDEFAULT.equals(query);
			case HttpPackage.HTTP_REQUEST__HEADER:
				return header != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attributes have not been loaded, so only the base EObjectImpl description is
		// printed.
		if (eIsProxy()) return super.toString();

		// Only attributes are listed; the contained response and header are left out of the text,
		// and null fields print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (userName: ");
		result.append(userName);
		result.append(", method: ");
		result.append(method);
		result.append(", requestUrl: ");
		result.append(requestUrl);
		result.append(", decodedBody: ");
		result.append(decodedBody);
		result.append(", body: ");
		// The array goes through StringBuffer.append(Object), which prints the array's type and
		// hash code rather than its bytes.
		result.append(body);
		result.append(", characterEncoding: ");
		result.append(characterEncoding);
		result.append(", contentLength: ");
		result.append(contentLength);
		result.append(", id: ");
		result.append(id);
		result.append(", timeStamp: ");
		result.append(timeStamp);
		result.append(", query: ");
		result.append(query);
		// The closing parenthesis pairs with the " (" opened after the base description.
		result.append(')');
		return result.toString();
	}

} //HttpRequestImpl
