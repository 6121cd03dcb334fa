/*
 * Holds the state of one HTTP response as an EMF model object: the raw body bytes and a decoded
 * text form, status code and message, identity and timing values, content metadata, redirect
 * location, request URI, and a contained header object. Each typed setter stores the new value
 * and, when adapters are listening, sends a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet switches map HttpPackage feature IDs onto those same
 * getters and setters, so typed and reflective access share one path and notify alike. The header
 * is a containment reference, so setHeader and eInverseRemove keep the header's container link in
 * step with the field.
 */
package de.tortavex.server.http.model.http.impl;

import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;
import de.tortavex.server.http.model.http.HttpResponse;

import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Builds on EObjectImpl, which supplies the adapter list, container tracking and notification
 * delivery that every setter here relies on; the thirteen attributes and the header reference live
 * in the plain protected fields declared below.
 */
public class HttpResponseImpl extends EObjectImpl implements HttpResponse {
    /**
     * The default value of the '{@link #getBody() <em>Body</em>}' attribute.
     *
     * @see #getBody()
     */
    protected static final byte[] BODY_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getBody() <em>Body</em>}' attribute.
     *
     * @see #getBody()
     */
    protected byte[] body = BODY_EDEFAULT;
    /**
     * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
     *
     * @see #getStatus()
     */
    protected static final int STATUS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
     *
     * @see #getStatus()
     */
    protected int status = STATUS_EDEFAULT;

    /**
     * The default value of the '{@link #getId() <em>Id</em>}' attribute.
     *
     * @see #getId()
     */
    protected static final String ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
     *
     * @see #getId()
     */
    protected String id = ID_EDEFAULT;

    /**
     * The default value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
     *
     * @see #getTimeStamp()
     */
    protected static final Date TIME_STAMP_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTimeStamp() <em>Time Stamp</em>}' attribute.
     *
     * @see #getTimeStamp()
     */
    protected Date timeStamp = TIME_STAMP_EDEFAULT;

    /**
     * The default value of the '{@link #getCharacterEncoding() <em>Character Encoding</em>}' attribute.
     *
     * @see #getCharacterEncoding()
     */
    protected static final String CHARACTER_ENCODING_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCharacterEncoding() <em>Character Encoding</em>}' attribute.
     *
     * @see #getCharacterEncoding()
     */
    protected String characterEncoding = CHARACTER_ENCODING_EDEFAULT;

    /**
     * The default value of the '{@link #getContentLength() <em>Content Length</em>}' attribute.
     *
     * @see #getContentLength()
     */
    protected static final int CONTENT_LENGTH_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getContentLength() <em>Content Length</em>}' attribute.
     *
     * @see #getContentLength()
     */
    protected int contentLength = CONTENT_LENGTH_EDEFAULT;

    /**
     * The default value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
     *
     * @see #getContentType()
     */
    protected static final String CONTENT_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getContentType() <em>Content Type</em>}' attribute.
     *
     * @see #getContentType()
     */
    protected String contentType = CONTENT_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getLocale() <em>Locale</em>}' attribute.
     *
     * @see #getLocale()
     */
    protected static final String LOCALE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLocale() <em>Locale</em>}' attribute.
     *
     * @see #getLocale()
     */
    protected String locale = LOCALE_EDEFAULT;

    /**
     * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
     *
     * @see #getMessage()
     */
    protected static final String MESSAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
     *
     * @see #getMessage()
     */
    protected String message = MESSAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getRedirectLocation() <em>Redirect Location</em>}' attribute.
     *
     * @see #getRedirectLocation()
     */
    protected static final String REDIRECT_LOCATION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRedirectLocation() <em>Redirect Location</em>}' attribute.
     *
     * @see #getRedirectLocation()
     */
    protected String redirectLocation = REDIRECT_LOCATION_EDEFAULT;

    /**
     * The default value of the '{@link #getDuration() <em>Duration</em>}' attribute.
     *
     * @see #getDuration()
     */
    protected static final long DURATION_EDEFAULT = 0L;

    /**
     * The cached value of the '{@link #getDuration() <em>Duration</em>}' attribute.
     *
     * @see #getDuration()
     */
    protected long duration = DURATION_EDEFAULT;

    /**
     * The default value of the '{@link #getRequestUri() <em>Request Uri</em>}' attribute.
     *
     * @see #getRequestUri()
     */
    protected static final String REQUEST_URI_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRequestUri() <em>Request Uri</em>}' attribute.
     *
     * @see #getRequestUri()
     */
    protected String requestUri = REQUEST_URI_EDEFAULT;

    /**
     * The default value of the '{@link #getDecodedBody() <em>Decoded Body</em>}' attribute.
     *
     * @see #getDecodedBody()
     */
    protected static final String DECODED_BODY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDecodedBody() <em>Decoded Body</em>}' attribute.
     *
     * @see #getDecodedBody()
     */
    protected String decodedBody = DECODED_BODY_EDEFAULT;

    /**
     * The cached value of the '{@link #getHeader() <em>Header</em>}' containment reference.
     *
     * @see #getHeader()
     */
    protected HttpHeader header;

    /**
     * Protected, so only code in this package or a subclass can construct instances; a new object
     * starts with every attribute at its EDEFAULT value (null references, 0 for the ints, 0L for
     * duration) and no header.
     */
    protected HttpResponseImpl() {
        super();
    }

    /**
     * EMF uses this EClass as the object's metadata for reflective access and feature lookup, so
     * the feature IDs in the switches below must match the features declared on
     * HttpPackage.Literals.HTTP_RESPONSE.
     */
    @Override
    protected EClass eStaticClass() {
        return HttpPackage.Literals.HTTP_RESPONSE;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this response's
     * body without any notification being sent.
     */
    @Override
    public byte[] getBody() {
        return body;
    }

    /**
     * Stores the caller's array reference as is, with no copy and no comparison to the current
     * value, so setting the same array again still produces a notification.
     */
    @Override
    public void setBody(byte[] newBody) {
        // The old value is captured before assignment so that the notification can report both
        // sides of the change to listeners.
        byte[] oldBody = body;
        body = newBody;
        // The check is cheap and skips building a notification object when no adapter is attached
        // or delivery is turned off; without listeners the setter is just a field write.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__BODY, oldBody,
                    body));
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, including negative or out-of-range status codes; note that 0 is also
     * the default, so after setStatus(0) eIsSet reports the feature as unset.
     */
    @Override
    public void setStatus(int newStatus) {
        int oldStatus = status;
        status = newStatus;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__STATUS,
                    oldStatus, status));
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Null is allowed and equals the default, so setId(null) makes eIsSet return false for this
     * feature, just as eUnset would.
     */
    @Override
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__ID, oldId,
                    id));
    }

    @Override
    public Date getTimeStamp() {
        return timeStamp;
    }

    /**
     * The Date is kept by reference; because Date is mutable, changing it afterwards alters this
     * response's time stamp silently, without a notification.
     */
    @Override
    public void setTimeStamp(Date newTimeStamp) {
        Date oldTimeStamp = timeStamp;
        timeStamp = newTimeStamp;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__TIME_STAMP,
                    oldTimeStamp, timeStamp));
    }

    @Override
    public String getCharacterEncoding() {
        return characterEncoding;
    }

    /**
     * Only stores the name; nothing in this class uses it to turn body into decodedBody, so
     * callers must set both fields themselves if they rely on them matching.
     */
    @Override
    public void setCharacterEncoding(String newCharacterEncoding) {
        String oldCharacterEncoding = characterEncoding;
        characterEncoding = newCharacterEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__CHARACTER_ENCODING, oldCharacterEncoding, characterEncoding));
    }

    @Override
    public int getContentLength() {
        return contentLength;
    }

    /**
     * Stored independently of body: nothing here recomputes it from body.length, so a body of 512
     * bytes can coexist with any content length the caller sets.
     */
    @Override
    public void setContentLength(int newContentLength) {
        int oldContentLength = contentLength;
        contentLength = newContentLength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__CONTENT_LENGTH, oldContentLength, contentLength));
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public void setContentType(String newContentType) {
        String oldContentType = contentType;
        contentType = newContentType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__CONTENT_TYPE,
                    oldContentType, contentType));
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public void setLocale(String newLocale) {
        String oldLocale = locale;
        locale = newLocale;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__LOCALE,
                    oldLocale, locale));
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String newMessage) {
        String oldMessage = message;
        message = newMessage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__MESSAGE,
                    oldMessage, message));
    }

    @Override
    public String getRedirectLocation() {
        return redirectLocation;
    }

    @Override
    public void setRedirectLocation(String newRedirectLocation) {
        String oldRedirectLocation = redirectLocation;
        redirectLocation = newRedirectLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__REDIRECT_LOCATION, oldRedirectLocation, redirectLocation));
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Duration is a long, which matters for reflective callers: eSet casts to Long, so passing an
     * Integer boxed value for this feature fails with a ClassCastException.
     */
    @Override
    public void setDuration(long newDuration) {
        long oldDuration = duration;
        duration = newDuration;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__DURATION,
                    oldDuration, duration));
    }

    @Override
    public String getRequestUri() {
        return requestUri;
    }

    @Override
    public void setRequestUri(String newRequestUri) {
        String oldRequestUri = requestUri;
        requestUri = newRequestUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__REQUEST_URI, oldRequestUri, requestUri));
    }

    @Override
    public String getDecodedBody() {
        return decodedBody;
    }

    /**
     * Kept separate from the byte body; updating either one never updates the other, so they only
     * agree if the caller keeps them in step.
     */
    @Override
    public void setDecodedBody(String newDecodedBody) {
        String oldDecodedBody = decodedBody;
        decodedBody = newDecodedBody;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__DECODED_BODY, oldDecodedBody, decodedBody));
    }

    /**
     * Returns the field directly; since the header is contained here, no proxy resolution is done
     * on read.
     */
    @Override
    public HttpHeader getHeader() {
        return header;
    }

    /**
     * Changes only this side of the containment: it sets the field and records a notification, but
     * leaves the header's own container link alone, so callers must pair it with eInverseAdd or
     * eInverseRemove as setHeader does.
     */
    public NotificationChain basicSetHeader(HttpHeader newHeader, NotificationChain msgs) {
        HttpHeader oldHeader = header;
        header = newHeader;
        if (eNotificationRequired()) {
            // The notification is built but not sent; it joins the chain so that the caller
            // dispatches it together with the container-change notifications.
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
                    HttpPackage.HTTP_RESPONSE__HEADER, oldHeader, newHeader);
            // A single ENotificationImpl is itself a NotificationChain, so with no chain yet it
            // becomes the chain; otherwise it is appended to the one passed in.
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * Keeps both ends of the containment consistent: the old header loses this response as its
     * container, the new one gains it, and all resulting notifications go out together only once
     * the field has been updated.
     */
    @Override
    public void setHeader(HttpHeader newHeader) {
        // Identity comparison: passing the header already held skips all container work and, if
        // anyone listens, sends a touch notification whose old and new values are the same object.
        if (newHeader != header) {
            NotificationChain msgs = null;
            // EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF convention for a containment
            // with no opposite feature, telling the old header to clear its container pointer
            // rather than update a feature of its own.
            if (header != null)
                msgs = ((InternalEObject) header).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_RESPONSE__HEADER, null, msgs);
            // eInverseAdd attaches the new header to this response as its container and, if it was
            // contained somewhere else, removes it from there first, which can trigger that former
            // container's eInverseRemove.
            if (newHeader != null)
                msgs = ((InternalEObject) newHeader).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - HttpPackage.HTTP_RESPONSE__HEADER, null, msgs);
            // The field is set after the inverse calls so that the chain holds the container
            // changes first and the SET notification for this feature last.
            msgs = basicSetHeader(newHeader, msgs);
            // The chain stays null when no listener needs notifying on any side, so dispatch is
            // only called when there is something to deliver.
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, HttpPackage.HTTP_RESPONSE__HEADER,
                    newHeader, newHeader));
    }

    /**
     * EMF calls this when the header is being detached from this response from the other side, for
     * example when it is moved into a different container; clearing the field here keeps this
     * response from still pointing at a header it no longer contains.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case HttpPackage.HTTP_RESPONSE__HEADER:
                // Uses basicSetHeader rather than setHeader because the header's container link is
                // already being handled by the caller; setHeader would try to detach it a second
                // time.
                return basicSetHeader(null, msgs);
        }
        // Any other feature ID is not one this class owns, so the base class deals with it.
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * Reflective getter used by generic EMF tools; each case defers to the typed getter so that
     * reflective and typed reads return the same value, and the resolve and coreType flags play no
     * part for these features.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case HttpPackage.HTTP_RESPONSE__BODY:
                return getBody();
            case HttpPackage.HTTP_RESPONSE__STATUS:
                // The int, long and other primitive values are autoboxed here, so reflective
                // callers receive Integer or Long objects, never raw primitives.
                return getStatus();
            case HttpPackage.HTTP_RESPONSE__ID:
                return getId();
            case HttpPackage.HTTP_RESPONSE__TIME_STAMP:
                return getTimeStamp();
            case HttpPackage.HTTP_RESPONSE__CHARACTER_ENCODING:
                return getCharacterEncoding();
            case HttpPackage.HTTP_RESPONSE__CONTENT_LENGTH:
                return getContentLength();
            case HttpPackage.HTTP_RESPONSE__CONTENT_TYPE:
                return getContentType();
            case HttpPackage.HTTP_RESPONSE__LOCALE:
                return getLocale();
            case HttpPackage.HTTP_RESPONSE__MESSAGE:
                return getMessage();
            case HttpPackage.HTTP_RESPONSE__REDIRECT_LOCATION:
                return getRedirectLocation();
            case HttpPackage.HTTP_RESPONSE__DURATION:
                return getDuration();
            case HttpPackage.HTTP_RESPONSE__REQUEST_URI:
                return getRequestUri();
            case HttpPackage.HTTP_RESPONSE__DECODED_BODY:
                return getDecodedBody();
            case HttpPackage.HTTP_RESPONSE__HEADER:
                return getHeader();
        }
        // Feature IDs not listed above fall through to the base class, which handles any features
        // this class does not declare itself.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Reflective setter; every case goes through the typed setter so that notifications and, for
     * the header, container handling happen exactly as with direct calls.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case HttpPackage.HTTP_RESPONSE__BODY:
                setBody((byte[]) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__STATUS:
                // The cast requires a non-null Integer; passing null makes the unboxing throw a
                // NullPointerException, and another boxed type such as Long throws a
                // ClassCastException.
                setStatus((Integer) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__ID:
                setId((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__TIME_STAMP:
                setTimeStamp((Date) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__CHARACTER_ENCODING:
                setCharacterEncoding((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__CONTENT_LENGTH:
                setContentLength((Integer) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__CONTENT_TYPE:
                setContentType((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__LOCALE:
                setLocale((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__MESSAGE:
                setMessage((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__REDIRECT_LOCATION:
                setRedirectLocation((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__DURATION:
                // Needs a non-null Long; a value such as Integer.valueOf(5) is rejected by the
                // cast even though it would fit in a long.
                setDuration((Long) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__REQUEST_URI:
                setRequestUri((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__DECODED_BODY:
                setDecodedBody((String) newValue);
                return;
            case HttpPackage.HTTP_RESPONSE__HEADER:
                // Routed through setHeader, so setting the header reflectively also detaches the
                // previous header and reparents the new one.
                setHeader((HttpHeader) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Resets a feature by writing its EDEFAULT through the typed setter, so listeners see an
     * ordinary SET notification rather than an UNSET one.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case HttpPackage.HTTP_RESPONSE__BODY:
                setBody(BODY_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__STATUS:
                setStatus(STATUS_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__ID:
                setId(ID_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__TIME_STAMP:
                setTimeStamp(TIME_STAMP_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__CHARACTER_ENCODING:
                setCharacterEncoding(CHARACTER_ENCODING_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__CONTENT_LENGTH:
                setContentLength(CONTENT_LENGTH_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__CONTENT_TYPE:
                setContentType(CONTENT_TYPE_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__LOCALE:
                setLocale(LOCALE_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__MESSAGE:
                setMessage(MESSAGE_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__REDIRECT_LOCATION:
                setRedirectLocation(REDIRECT_LOCATION_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__DURATION:
                setDuration(DURATION_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__REQUEST_URI:
                setRequestUri(REQUEST_URI_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__DECODED_BODY:
                setDecodedBody(DECODED_BODY_EDEFAULT);
                return;
            case HttpPackage.HTTP_RESPONSE__HEADER:
                // Clearing the header goes through setHeader, so the removed header also loses
                // this response as its container.
                setHeader((HttpHeader) null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports a feature as set when its value differs from the default; callers that check eIsSet,
     * such as EMF serialization and copying, skip features that report false.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case HttpPackage.HTTP_RESPONSE__BODY:
                // With a null default this reduces to a null check; any non-null array, even an
                // empty one, counts as set.
                return BODY_EDEFAULT == null ? body != null : !BODY_EDEFAULT.equals(body);
            case HttpPackage.HTTP_RESPONSE__STATUS:
                // For primitive features the default doubles as unset: status 200 reports true,
                // but status 0, whether never assigned or set explicitly, reports false.
                return status != STATUS_EDEFAULT;
            case HttpPackage.HTTP_RESPONSE__ID:
                return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
            case HttpPackage.HTTP_RESPONSE__TIME_STAMP:
                return TIME_STAMP_EDEFAULT == null ? timeStamp != null
                        : !TIME_STAMP_EDEFAULT.equals(timeStamp);
            case HttpPackage.HTTP_RESPONSE__CHARACTER_ENCODING:
                return CHARACTER_ENCODING_EDEFAULT == null ? characterEncoding != null
                        : !CHARACTER_ENCODING_EDEFAULT.equals(characterEncoding);
            case HttpPackage.HTTP_RESPONSE__CONTENT_LENGTH:
                return contentLength != CONTENT_LENGTH_EDEFAULT;
            case HttpPackage.HTTP_RESPONSE__CONTENT_TYPE:
                return CONTENT_TYPE_EDEFAULT == null ? contentType != null
                        : !CONTENT_TYPE_EDEFAULT.equals(contentType);
            case HttpPackage.HTTP_RESPONSE__LOCALE:
                return LOCALE_EDEFAULT == null ? locale != null : !LOCALE_EDEFAULT.equals(locale);
            case HttpPackage.HTTP_RESPONSE__MESSAGE:
                return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
            case HttpPackage.HTTP_RESPONSE__REDIRECT_LOCATION:
                return REDIRECT_LOCATION_EDEFAULT == null ? redirectLocation != null
                        : !REDIRECT_LOCATION_EDEFAULT.equals(redirectLocation);
            case HttpPackage.HTTP_RESPONSE__DURATION:
                // The same rule applies to duration: a measured duration of 0L cannot be told
                // apart from one that was never set.
                return duration != DURATION_EDEFAULT;
            case HttpPackage.HTTP_RESPONSE__REQUEST_URI:
                return REQUEST_URI_EDEFAULT == null ? requestUri != null
                        : !REQUEST_URI_EDEFAULT.equals(requestUri);
            case HttpPackage.HTTP_RESPONSE__DECODED_BODY:
                return DECODED_BODY_EDEFAULT == null ? decodedBody != null
                        : !DECODED_BODY_EDEFAULT.equals(decodedBody);
            case HttpPackage.HTTP_RESPONSE__HEADER:
                // The header has no EDEFAULT constant; it counts as set whenever a header object
                // is contained, and setHeader(null) makes it unset.
                return header != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Builds a one-line description for logging and debugging from the base description followed
     * by each attribute in field order; the header is not included.
     */
    @Override
    public String toString() {
        // For an unresolved proxy the attribute fields hold no loaded data, so only the base
        // description is returned.
        if (eIsProxy())
            return super.toString();

        // Starts from the base class text so the class name and identity appear before the
        // attribute list in parentheses.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (body: ");
        result.append(body);
        result.append(", status: ");
        result.append(status);
        result.append(", id: ");
        result.append(id);
        result.append(", timeStamp: ");
        result.append(timeStamp);
        result.append(", characterEncoding: ");
        result.append(characterEncoding);
        result.append(", contentLength: ");
        result.append(contentLength);
        result.append(", contentType: ");
        result.append(contentType);
        result.append(", locale: ");
        result.append(locale);
        result.append(", message: ");
        result.append(message);
        result.append(", redirectLocation: ");
        result.append(redirectLocation);
        result.append(", duration: ");
        result.append(duration);
        result.append(", requestUri: ");
        result.append(requestUri);
        result.append(", decodedBody: ");
        result.append(decodedBody);
        result.append(')');
        return result.toString();
    }

} //HttpResponseImpl
