package de.tortavex.server.http.model.http.impl;

import de.tortavex.common.model.misc.MiscPackage;
import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;
import de.tortavex.server.http.model.http.HttpRequest;
import de.tortavex.server.http.model.http.HttpResponse;
import de.tortavex.server.http.model.http.Method;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>. The package is built in code by
 * createPackageContents and initializePackageContents; no .ecore file is loaded. Features are
 * created in the order of their IDs in HttpPackage, so each getter's index is that feature's ID.
 * <!-- end-user-doc -->
 * @generated
 */
public class HttpPackageImpl extends EPackageImpl implements HttpPackage {
	private EClass httpRequestEClass = null;

	private EClass httpResponseEClass = null;

	private EClass httpHeaderEClass = null;

	private EEnum methodEEnum = null;

	private static boolean isInited = false;

	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private, so the package is only created through {@link #init()}.
	 * @generated
	 */
	private HttpPackageImpl() {
		super(eNS_URI, HttpFactory.eINSTANCE);
	}

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others
	 * upon which it depends. Returns the registered package if it was already initialized.
	 * @generated
	 */
	public static HttpPackage init() {
		if (isInited) return (HttpPackage)EPackage.Registry.INSTANCE.getEPackage(HttpPackage.eNS_URI);

		Object registeredHttpPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		HttpPackageImpl theHttpPackage = registeredHttpPackage instanceof HttpPackageImpl ? (HttpPackageImpl)registeredHttpPackage : new HttpPackageImpl();

		isInited = true;

		// Initialize simple dependencies
		MiscPackage.eINSTANCE.eClass();

		theHttpPackage.createPackageContents();
		theHttpPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theHttpPackage.freeze();

		EPackage.Registry.INSTANCE.put(HttpPackage.eNS_URI, theHttpPackage);
		return theHttpPackage;
	}

	@Override
	public EClass getHttpRequest() {
		return httpRequestEClass;
	}

	@Override
	public EAttribute getHttpRequest_UserName() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getHttpRequest_Method() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHttpRequest_RequestUrl() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHttpRequest_DecodedBody() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getHttpRequest_Body() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getHttpRequest_HTTPResponse() {
		return (EReference)httpRequestEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getHttpRequest_CharacterEncoding() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getHttpRequest_ContentLength() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getHttpRequest_Id() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getHttpRequest_TimeStamp() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getHttpRequest_Query() {
		return (EAttribute)httpRequestEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EReference getHttpRequest_Header() {
		return (EReference)httpRequestEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EClass getHttpResponse() {
		return httpResponseEClass;
	}

	@Override
	public EAttribute getHttpResponse_Body() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getHttpResponse_Status() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHttpResponse_Id() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHttpResponse_TimeStamp() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getHttpResponse_CharacterEncoding() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getHttpResponse_ContentLength() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getHttpResponse_ContentType() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getHttpResponse_Locale() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getHttpResponse_Message() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getHttpResponse_RedirectLocation() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getHttpResponse_Duration() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getHttpResponse_RequestUri() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getHttpResponse_DecodedBody() {
		return (EAttribute)httpResponseEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EReference getHttpResponse_Header() {
		return (EReference)httpResponseEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EClass getHttpHeader() {
		return httpHeaderEClass;
	}

	@Override
	public EReference getHttpHeader_CustomHeaders() {
		return (EReference)httpHeaderEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getHttpHeader_Accept() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHttpHeader_AcceptCharset() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHttpHeader_AcceptEncoding() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getHttpHeader_AcceptLanguage() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getHttpHeader_AcceptRanges() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getHttpHeader_Age() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getHttpHeader_Allow() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getHttpHeader_Authorization() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getHttpHeader_CacheControl() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getHttpHeader_Connection() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getHttpHeader_Cookie() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getHttpHeader_ContentEncoding() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getHttpHeader_ContentDisposition() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getHttpHeader_ContentLanguage() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getHttpHeader_ContentLength() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getHttpHeader_ContentLocation() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getHttpHeader_ContentMD5() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getHttpHeader_ContentRange() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getHttpHeader_ContentSecurityPolicy() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getHttpHeader_ContentType() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getHttpHeader_Date() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getHttpHeader_ETag() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EAttribute getHttpHeader_Expect() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EAttribute getHttpHeader_Expires() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EAttribute getHttpHeader_From() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EAttribute getHttpHeader_Host() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EAttribute getHttpHeader_IfMatch() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EAttribute getHttpHeader_IfModifiedSince() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EAttribute getHttpHeader_IfNoneMatch() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getHttpHeader_IfRange() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(30);
	}

	@Override
	public EAttribute getHttpHeader_IfUnmodifiedSince() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(31);
	}

	@Override
	public EAttribute getHttpHeader_LastModified() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(32);
	}

	@Override
	public EAttribute getHttpHeader_Link() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(33);
	}

	@Override
	public EAttribute getHttpHeader_Location() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(34);
	}

	@Override
	public EAttribute getHttpHeader_MaxForwards() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(35);
	}

	@Override
	public EAttribute getHttpHeader_P3P() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(36);
	}

	@Override
	public EAttribute getHttpHeader_Pragma() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(37);
	}

	@Override
	public EAttribute getHttpHeader_ProxyAuthorization() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(38);
	}

	@Override
	public EAttribute getHttpHeader_Range() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(39);
	}

	@Override
	public EAttribute getHttpHeader_Referer() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(40);
	}

	@Override
	public EAttribute getHttpHeader_Refresh() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(41);
	}

	@Override
	public EAttribute getHttpHeader_RetryAfter() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(42);
	}

	@Override
	public EAttribute getHttpHeader_SetCookie() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(43);
	}

	@Override
	public EAttribute getHttpHeader_Server() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(44);
	}

	@Override
	public EAttribute getHttpHeader_TE() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(45);
	}

	@Override
	public EAttribute getHttpHeader_TransferEncoding() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(46);
	}

	@Override
	public EAttribute getHttpHeader_Trailer() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(47);
	}

	@Override
	public EAttribute getHttpHeader_Upgrade() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(48);
	}

	@Override
	public EAttribute getHttpHeader_UserAgent() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(49);
	}

	@Override
	public EAttribute getHttpHeader_Via() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(50);
	}

	@Override
	public EAttribute getHttpHeader_Warning() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(51);
	}

	@Override
	public EAttribute getHttpHeader_Vary() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(52);
	}

	@Override
	public EAttribute getHttpHeader_WWWAuthenticate() {
		return (EAttribute)httpHeaderEClass.getEStructuralFeatures().get(53);
	}

	@Override
	public EEnum getMethod() {
		return methodEEnum;
	}

	@Override
	public HttpFactory getHttpFactory() {
		return (HttpFactory)getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no affect on
	 * any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		httpRequestEClass = createEClass(HTTP_REQUEST);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__USER_NAME);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__METHOD);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__REQUEST_URL);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__DECODED_BODY);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__BODY);
		createEReference(httpRequestEClass, HTTP_REQUEST__HTTP_RESPONSE);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__CHARACTER_ENCODING);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__CONTENT_LENGTH);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__ID);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__TIME_STAMP);
		createEAttribute(httpRequestEClass, HTTP_REQUEST__QUERY);
		createEReference(httpRequestEClass, HTTP_REQUEST__HEADER);

		httpResponseEClass = createEClass(HTTP_RESPONSE);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__BODY);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__STATUS);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__ID);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__TIME_STAMP);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__CHARACTER_ENCODING);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__CONTENT_LENGTH);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__CONTENT_TYPE);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__LOCALE);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__MESSAGE);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__REDIRECT_LOCATION);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__DURATION);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__REQUEST_URI);
		createEAttribute(httpResponseEClass, HTTP_RESPONSE__DECODED_BODY);
		createEReference(httpResponseEClass, HTTP_RESPONSE__HEADER);

		httpHeaderEClass = createEClass(HTTP_HEADER);
		createEReference(httpHeaderEClass, HTTP_HEADER__CUSTOM_HEADERS);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ACCEPT);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ACCEPT_CHARSET);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ACCEPT_ENCODING);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ACCEPT_LANGUAGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ACCEPT_RANGES);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__AGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ALLOW);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__AUTHORIZATION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CACHE_CONTROL);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONNECTION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__COOKIE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_ENCODING);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_DISPOSITION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_LANGUAGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_LENGTH);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_LOCATION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_MD5);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_RANGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_SECURITY_POLICY);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__CONTENT_TYPE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__DATE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__ETAG);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__EXPECT);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__EXPIRES);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__FROM);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__HOST);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__IF_MATCH);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__IF_MODIFIED_SINCE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__IF_NONE_MATCH);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__IF_RANGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__IF_UNMODIFIED_SINCE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__LAST_MODIFIED);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__LINK);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__LOCATION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__MAX_FORWARDS);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__P3_P);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__PRAGMA);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__PROXY_AUTHORIZATION);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__RANGE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__REFERER);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__REFRESH);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__RETRY_AFTER);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__SET_COOKIE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__SERVER);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__TE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__TRANSFER_ENCODING);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__TRAILER);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__UPGRADE);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__USER_AGENT);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__VIA);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__WARNING);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__VARY);
		createEAttribute(httpHeaderEClass, HTTP_HEADER__WWW_AUTHENTICATE);
		// Create enums
		methodEEnum = createEEnum(METHOD);
	}

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded to
	 * have no affect on any invocation but its first.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Obtain other dependent packages
		MiscPackage theMiscPackage = (MiscPackage)EPackage.Registry.INSTANCE.getEPackage(MiscPackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(httpRequestEClass, HttpRequest.class, "HttpRequest", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHttpRequest_UserName(), ecorePackage.getEString(), "userName", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_Method(), this.getMethod(), "method", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_RequestUrl(), ecorePackage.getEString(), "requestUrl", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_DecodedBody(), ecorePackage.getEString(), "decodedBody", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_Body(), ecorePackage.getEByteArray(), "body", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHttpRequest_HTTPResponse(), this.getHttpResponse(), null, "hTTPResponse", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_CharacterEncoding(), ecorePackage.getEString(), "characterEncoding", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_ContentLength(), ecorePackage.getEInt(), "contentLength", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_Id(), ecorePackage.getEString(), "id", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_TimeStamp(), ecorePackage.getEDate(), "timeStamp", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpRequest_Query(), ecorePackage.getEString(), "query", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHttpRequest_Header(), this.getHttpHeader(), null, "header", null, 0, 1, HttpRequest.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(httpResponseEClass, HttpResponse.class, "HttpResponse", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHttpResponse_Body(), ecorePackage.getEByteArray(), "body", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_Status(), ecorePackage.getEInt(), "status", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_Id(), ecorePackage.getEString(), "id", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_TimeStamp(), ecorePackage.getEDate(), "timeStamp", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_CharacterEncoding(), ecorePackage.getEString(), "characterEncoding", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_ContentLength(), ecorePackage.getEInt(), "contentLength", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_ContentType(), ecorePackage.getEString(), "contentType", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_Locale(), ecorePackage.getEString(), "locale", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_Message(), ecorePackage.getEString(), "message", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_RedirectLocation(), ecorePackage.getEString(), "redirectLocation", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_Duration(), ecorePackage.getELong(), "duration", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_RequestUri(), ecorePackage.getEString(), "requestUri", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpResponse_DecodedBody(), ecorePackage.getEString(), "decodedBody", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHttpResponse_Header(), this.getHttpHeader(), null, "header", null, 0, 1, HttpResponse.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(httpHeaderEClass, HttpHeader.class, "HttpHeader", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHttpHeader_CustomHeaders(), theMiscPackage.getStringToStringMap(), null, "customHeaders", null, 0, -1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Accept(), ecorePackage.getEString(), "accept", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_AcceptCharset(), ecorePackage.getEString(), "acceptCharset", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_AcceptEncoding(), ecorePackage.getEString(), "acceptEncoding", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_AcceptLanguage(), ecorePackage.getEString(), "acceptLanguage", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_AcceptRanges(), ecorePackage.getEString(), "acceptRanges", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Age(), ecorePackage.getEString(), "age", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Allow(), ecorePackage.getEString(), "allow", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Authorization(), ecorePackage.getEString(), "authorization", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_CacheControl(), ecorePackage.getEString(), "cacheControl", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Connection(), ecorePackage.getEString(), "connection", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Cookie(), ecorePackage.getEString(), "cookie", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentEncoding(), ecorePackage.getEString(), "contentEncoding", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentDisposition(), ecorePackage.getEString(), "contentDisposition", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentLanguage(), ecorePackage.getEString(), "contentLanguage", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentLength(), ecorePackage.getEString(), "contentLength", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentLocation(), ecorePackage.getEString(), "contentLocation", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentMD5(), ecorePackage.getEString(), "contentMD5", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentRange(), ecorePackage.getEString(), "contentRange", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentSecurityPolicy(), ecorePackage.getEString(), "contentSecurityPolicy", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ContentType(), ecorePackage.getEString(), "contentType", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Date(), ecorePackage.getEString(), "date", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ETag(), ecorePackage.getEString(), "eTag", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Expect(), ecorePackage.getEString(), "expect", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Expires(), ecorePackage.getEString(), "expires", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_From(), ecorePackage.getEString(), "from", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Host(), ecorePackage.getEString(), "host", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_IfMatch(), ecorePackage.getEString(), "ifMatch", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_IfModifiedSince(), ecorePackage.getEString(), "ifModifiedSince", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_IfNoneMatch(), ecorePackage.getEString(), "ifNoneMatch", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_IfRange(), ecorePackage.getEString(), "ifRange", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_IfUnmodifiedSince(), ecorePackage.getEString(), "ifUnmodifiedSince", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_LastModified(), ecorePackage.getEString(), "lastModified", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Link(), ecorePackage.getEString(), "link", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Location(), ecorePackage.getEString(), "location", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_MaxForwards(), ecorePackage.getEString(), "maxForwards", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_P3P(), ecorePackage.getEString(), "p3P", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Pragma(), ecorePackage.getEString(), "pragma", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_ProxyAuthorization(), ecorePackage.getEString(), "proxyAuthorization", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Range(), ecorePackage.getEString(), "range", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Referer(), ecorePackage.getEString(), "referer", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Refresh(), ecorePackage.getEString(), "refresh", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_RetryAfter(), ecorePackage.getEString(), "retryAfter", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_SetCookie(), ecorePackage.getEString(), "setCookie", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Server(), ecorePackage.getEString(), "server", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_TE(), ecorePackage.getEString(), "tE", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_TransferEncoding(), ecorePackage.getEString(), "transferEncoding", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Trailer(), ecorePackage.getEString(), "trailer", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Upgrade(), ecorePackage.getEString(), "upgrade", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_UserAgent(), ecorePackage.getEString(), "userAgent", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Via(), ecorePackage.getEString(), "via", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Warning(), ecorePackage.getEString(), "warning", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_Vary(), ecorePackage.getEString(), "vary", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHttpHeader_WWWAuthenticate(), ecorePackage.getEString(), "wWWAuthenticate", null, 0, 1, HttpHeader.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Initialize enums and add enum literals
		initEEnum(methodEEnum, Method.class, "Method");
		addEEnumLiteral(methodEEnum, Method.GET);
		addEEnumLiteral(methodEEnum, Method.POST);
		addEEnumLiteral(methodEEnum, Method.PUT);
		addEEnumLiteral(methodEEnum, Method.DELETE);
		addEEnumLiteral(methodEEnum, Method.HEAD);
		addEEnumLiteral(methodEEnum, Method.OPTIONS);
		addEEnumLiteral(methodEEnum, Method.PATCH);
		addEEnumLiteral(methodEEnum, Method.TRACE);
		addEEnumLiteral(methodEEnum, Method.CONNECT);

		// Create resource
		createResource(eNS_URI);
	}

} //HttpPackageImpl
