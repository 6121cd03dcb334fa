/*
 * Declares the Ecore metamodel for an HTTP exchange. It defines three classes (request, response,
 * header) and one enum of methods, each with an integer classifier ID, plus integer feature IDs
 * for each class and typed getters that return the EClass, EAttribute, EReference or EEnum
 * metaobjects. The singleton eINSTANCE comes from HttpPackageImpl.init(), and the nested Literals
 * interface copies every metaobject out of that singleton into constants. Feature IDs count from
 * zero within their own class, and each *_FEATURE_COUNT equals the number of IDs defined for that
 * class.
 */
package de.tortavex.server.http.model.http;

import de.tortavex.server.http.model.http.impl.HttpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so besides these typed accessors callers also get the generic EPackage
 * lookups, such as finding a classifier by name. The typed getters spare callers string lookups
 * and casts.
 */
public interface HttpPackage extends EPackage {
	String eNAME = "http";

	/**
	 * Namespace URI under which EMF serialization and package registries identify this model; data
	 * written under one URI is matched to the package by that string, so changing it separates the
	 * model from data saved earlier.
	 */
	String eNS_URI = "http://data-in-motion.biz/http/1.0";

	String eNS_PREFIX = "http";

	/**
	 * Java initializes interface fields on first access, so the first read of eINSTANCE, or of any
	 * Literals constant, runs HttpPackageImpl.init(); until that call returns, neither the getters
	 * nor Literals can be used.
	 */
	HttpPackage eINSTANCE = HttpPackageImpl.init();

	/**
	 * Classifier IDs: HttpRequest is 0, HttpResponse 1, HttpHeader 2 and the Method enum 3.
	 */
	int HTTP_REQUEST = 0;

	/**
	 * HttpRequest feature IDs run from 0 to 11 and are positions within HttpRequest only. A
	 * feature with the same name in another class has its own number: ID is 8 here but 2 in
	 * HttpResponse, and CONTENT_LENGTH is 7 here but 5 there.
	 */
	int HTTP_REQUEST__USER_NAME = 0;

	int HTTP_REQUEST__METHOD = 1;

	int HTTP_REQUEST__REQUEST_URL = 2;

	int HTTP_REQUEST__DECODED_BODY = 3;

	int HTTP_REQUEST__BODY = 4;

	/**
	 * Feature 5 is a reference to another modelled object rather than a data attribute, which is
	 * why getHttpRequest_HTTPResponse returns an EReference; HEADER at 11 is the class's other
	 * reference.
	 */
	int HTTP_REQUEST__HTTP_RESPONSE = 5;

	int HTTP_REQUEST__CHARACTER_ENCODING = 6;

	int HTTP_REQUEST__CONTENT_LENGTH = 7;

	int HTTP_REQUEST__ID = 8;

	int HTTP_REQUEST__TIME_STAMP = 9;

	int HTTP_REQUEST__QUERY = 10;

	int HTTP_REQUEST__HEADER = 11;

	/**
	 * Equals the highest HttpRequest feature ID plus one (11 + 1 = 12); a new feature takes the
	 * next free ID, and this count must rise with it so the two stay in step.
	 */
	int HTTP_REQUEST_FEATURE_COUNT = 12;

	/**
	 * HttpResponse feature IDs run from 0 to 13, and HEADER at 13 is the only reference among
	 * them.
	 */
	int HTTP_RESPONSE = 1;

	int HTTP_RESPONSE__BODY = 0;

	int HTTP_RESPONSE__STATUS = 1;

	int HTTP_RESPONSE__ID = 2;

	int HTTP_RESPONSE__TIME_STAMP = 3;

	int HTTP_RESPONSE__CHARACTER_ENCODING = 4;

	int HTTP_RESPONSE__CONTENT_LENGTH = 5;

	int HTTP_RESPONSE__CONTENT_TYPE = 6;

	int HTTP_RESPONSE__LOCALE = 7;

	int HTTP_RESPONSE__MESSAGE = 8;

	int HTTP_RESPONSE__REDIRECT_LOCATION = 9;

	int HTTP_RESPONSE__DURATION = 10;

	int HTTP_RESPONSE__REQUEST_URI = 11;

	int HTTP_RESPONSE__DECODED_BODY = 12;

	int HTTP_RESPONSE__HEADER = 13;

	/**
	 * 13 + 1 = 14, matching the highest HttpResponse feature ID.
	 */
	int HTTP_RESPONSE_FEATURE_COUNT = 14;

	/**
	 * HttpHeader feature IDs: CUSTOM_HEADERS at 0 is a reference, while 1 to 53 are attributes,
	 * one per named header, in the order their getters are declared below.
	 */
	int HTTP_HEADER = 2;

	int HTTP_HEADER__CUSTOM_HEADERS = 0;

	int HTTP_HEADER__ACCEPT = 1;

	int HTTP_HEADER__ACCEPT_CHARSET = 2;

	int HTTP_HEADER__ACCEPT_ENCODING = 3;

	int HTTP_HEADER__ACCEPT_LANGUAGE = 4;

	int HTTP_HEADER__ACCEPT_RANGES = 5;

	int HTTP_HEADER__AGE = 6;

	int HTTP_HEADER__ALLOW = 7;

	int HTTP_HEADER__AUTHORIZATION = 8;

	int HTTP_HEADER__CACHE_CONTROL = 9;

	int HTTP_HEADER__CONNECTION = 10;

	int HTTP_HEADER__COOKIE = 11;

	int HTTP_HEADER__CONTENT_ENCODING = 12;

	int HTTP_HEADER__CONTENT_DISPOSITION = 13;

	int HTTP_HEADER__CONTENT_LANGUAGE = 14;

	int HTTP_HEADER__CONTENT_LENGTH = 15;

	int HTTP_HEADER__CONTENT_LOCATION = 16;

	int HTTP_HEADER__CONTENT_MD5 = 17;

	int HTTP_HEADER__CONTENT_RANGE = 18;

	int HTTP_HEADER__CONTENT_SECURITY_POLICY = 19;

	int HTTP_HEADER__CONTENT_TYPE = 20;

	int HTTP_HEADER__DATE = 21;

	int HTTP_HEADER__ETAG = 22;

	int HTTP_HEADER__EXPECT = 23;

	int HTTP_HEADER__EXPIRES = 24;

	int HTTP_HEADER__FROM = 25;

	int HTTP_HEADER__HOST = 26;

	int HTTP_HEADER__IF_MATCH = 27;

	int HTTP_HEADER__IF_MODIFIED_SINCE = 28;

	int HTTP_HEADER__IF_NONE_MATCH = 29;

	int HTTP_HEADER__IF_RANGE = 30;

	int HTTP_HEADER__IF_UNMODIFIED_SINCE = 31;

	int HTTP_HEADER__LAST_MODIFIED = 32;

	int HTTP_HEADER__LINK = 33;

	int HTTP_HEADER__LOCATION = 34;

	int HTTP_HEADER__MAX_FORWARDS = 35;

	int HTTP_HEADER__P3_P = 36;

	int HTTP_HEADER__PRAGMA = 37;

	int HTTP_HEADER__PROXY_AUTHORIZATION = 38;

	int HTTP_HEADER__RANGE = 39;

	int HTTP_HEADER__REFERER = 40;

	int HTTP_HEADER__REFRESH = 41;

	int HTTP_HEADER__RETRY_AFTER = 42;

	int HTTP_HEADER__SET_COOKIE = 43;

	int HTTP_HEADER__SERVER = 44;

	int HTTP_HEADER__TE = 45;

	int HTTP_HEADER__TRANSFER_ENCODING = 46;

	int HTTP_HEADER__TRAILER = 47;

	int HTTP_HEADER__UPGRADE = 48;

	int HTTP_HEADER__USER_AGENT = 49;

	int HTTP_HEADER__VIA = 50;

	int HTTP_HEADER__WARNING = 51;

	int HTTP_HEADER__VARY = 52;

	int HTTP_HEADER__WWW_AUTHENTICATE = 53;

	/**
	 * 53 + 1 = 54, matching the highest HttpHeader feature ID.
	 */
	int HTTP_HEADER_FEATURE_COUNT = 54;

	/**
	 * The enum has a classifier ID but no feature IDs or feature count, because an EEnum carries
	 * literals rather than structural features.
	 */
	int METHOD = 3;

	/**
	 * Returns the EClass for HttpRequest. The getters that follow return its features, declared in
	 * the same order as the feature IDs: for example, getHttpRequest_UserName is ID 0 and
	 * getHttpRequest_Header is ID 11.
	 */
	EClass getHttpRequest();

	EAttribute getHttpRequest_UserName();

	EAttribute getHttpRequest_Method();

	EAttribute getHttpRequest_RequestUrl();

	EAttribute getHttpRequest_DecodedBody();

	EAttribute getHttpRequest_Body();

	/**
	 * Typed as EReference rather than EAttribute because the value is an HttpResponse model
	 * object, not a plain data value.
	 */
	EReference getHttpRequest_HTTPResponse();

	EAttribute getHttpRequest_CharacterEncoding();

	EAttribute getHttpRequest_ContentLength();

	EAttribute getHttpRequest_Id();

	EAttribute getHttpRequest_TimeStamp();

	EAttribute getHttpRequest_Query();

	/**
	 * Also an EReference, pointing to an HttpHeader object that holds the individual header
	 * fields.
	 */
	EReference getHttpRequest_Header();

	/**
	 * Returns the EClass for HttpResponse; its feature getters follow in feature-ID order, from
	 * Body at 0 to Header at 13.
	 */
	EClass getHttpResponse();

	EAttribute getHttpResponse_Body();

	EAttribute getHttpResponse_Status();

	EAttribute getHttpResponse_Id();

	EAttribute getHttpResponse_TimeStamp();

	EAttribute getHttpResponse_CharacterEncoding();

	EAttribute getHttpResponse_ContentLength();

	EAttribute getHttpResponse_ContentType();

	EAttribute getHttpResponse_Locale();

	EAttribute getHttpResponse_Message();

	EAttribute getHttpResponse_RedirectLocation();

	EAttribute getHttpResponse_Duration();

	EAttribute getHttpResponse_RequestUri();

	EAttribute getHttpResponse_DecodedBody();

	/**
	 * The response's link to its HttpHeader, which is the same header class the request uses.
	 */
	EReference getHttpResponse_Header();

	/**
	 * Returns the EClass for HttpHeader, whose getters follow in feature-ID order from
	 * CustomHeaders at 0 to WWWAuthenticate at 53.
	 */
	EClass getHttpHeader();

	/**
	 * The only HttpHeader feature typed as EReference; all the named-header getters after it
	 * return EAttribute.
	 */
	EReference getHttpHeader_CustomHeaders();

	EAttribute getHttpHeader_Accept();

	EAttribute getHttpHeader_AcceptCharset();

	EAttribute getHttpHeader_AcceptEncoding();

	EAttribute getHttpHeader_AcceptLanguage();

	EAttribute getHttpHeader_AcceptRanges();

	EAttribute getHttpHeader_Age();

	EAttribute getHttpHeader_Allow();

	EAttribute getHttpHeader_Authorization();

	EAttribute getHttpHeader_CacheControl();

	EAttribute getHttpHeader_Connection();

	EAttribute getHttpHeader_Cookie();

	EAttribute getHttpHeader_ContentEncoding();

	EAttribute getHttpHeader_ContentDisposition();

	EAttribute getHttpHeader_ContentLanguage();

	EAttribute getHttpHeader_ContentLength();

	EAttribute getHttpHeader_ContentLocation();

	EAttribute getHttpHeader_ContentMD5();

	EAttribute getHttpHeader_ContentRange();

	EAttribute getHttpHeader_ContentSecurityPolicy();

	EAttribute getHttpHeader_ContentType();

	EAttribute getHttpHeader_Date();

	EAttribute getHttpHeader_ETag();

	EAttribute getHttpHeader_Expect();

	EAttribute getHttpHeader_Expires();

	EAttribute getHttpHeader_From();

	EAttribute getHttpHeader_Host();

	EAttribute getHttpHeader_IfMatch();

	EAttribute getHttpHeader_IfModifiedSince();

	EAttribute getHttpHeader_IfNoneMatch();

	EAttribute getHttpHeader_IfRange();

	EAttribute getHttpHeader_IfUnmodifiedSince();

	EAttribute getHttpHeader_LastModified();

	EAttribute getHttpHeader_Link();

	EAttribute getHttpHeader_Location();

	EAttribute getHttpHeader_MaxForwards();

	EAttribute getHttpHeader_P3P();

	EAttribute getHttpHeader_Pragma();

	EAttribute getHttpHeader_ProxyAuthorization();

	EAttribute getHttpHeader_Range();

	EAttribute getHttpHeader_Referer();

	EAttribute getHttpHeader_Refresh();

	EAttribute getHttpHeader_RetryAfter();

	EAttribute getHttpHeader_SetCookie();

	EAttribute getHttpHeader_Server();

	EAttribute getHttpHeader_TE();

	EAttribute getHttpHeader_TransferEncoding();

	EAttribute getHttpHeader_Trailer();

	EAttribute getHttpHeader_Upgrade();

	EAttribute getHttpHeader_UserAgent();

	EAttribute getHttpHeader_Via();

	EAttribute getHttpHeader_Warning();

	EAttribute getHttpHeader_Vary();

	EAttribute getHttpHeader_WWWAuthenticate();

	/**
	 * Returns the EEnum behind the Method type that HttpRequest.getMethod and setMethod use.
	 */
	EEnum getMethod();

	/**
	 * Returns the package's factory typed as HttpFactory, so callers need no cast from the generic
	 * EPackage factory.
	 */
	HttpFactory getHttpFactory();

	/**
	 * Constants holding the metaobjects that the getters return, each read from eINSTANCE when
	 * Literals is first initialized. The names mirror the int ID constants above, but these fields
	 * hold EClass, EAttribute, EReference and EEnum objects, not numbers, so the two kinds of
	 * constant cannot be used interchangeably.
	 */
	public interface Literals {
		EClass HTTP_REQUEST = HttpPackage.eINSTANCE.getHttpRequest();

		EAttribute HTTP_REQUEST__USER_NAME = HttpPackage.eINSTANCE.getHttpRequest_UserName();

		EAttribute HTTP_REQUEST__METHOD = HttpPackage.eINSTANCE.getHttpRequest_Method();

		EAttribute HTTP_REQUEST__REQUEST_URL = HttpPackage.eINSTANCE.getHttpRequest_RequestUrl();

		EAttribute HTTP_REQUEST__DECODED_BODY = HttpPackage.eINSTANCE.getHttpRequest_DecodedBody();

		EAttribute HTTP_REQUEST__BODY = HttpPackage.eINSTANCE.getHttpRequest_Body();

		/**
		 * Typed EReference, matching the reference feature at request ID 5.
		 */
		EReference HTTP_REQUEST__HTTP_RESPONSE = HttpPackage.eINSTANCE.getHttpRequest_HTTPResponse();

		EAttribute HTTP_REQUEST__CHARACTER_ENCODING = HttpPackage.eINSTANCE.getHttpRequest_CharacterEncoding();

		EAttribute HTTP_REQUEST__CONTENT_LENGTH = HttpPackage.eINSTANCE.getHttpRequest_ContentLength();

		EAttribute HTTP_REQUEST__ID = HttpPackage.eINSTANCE.getHttpRequest_Id();

		EAttribute HTTP_REQUEST__TIME_STAMP = HttpPackage.eINSTANCE.getHttpRequest_TimeStamp();

		EAttribute HTTP_REQUEST__QUERY = HttpPackage.eINSTANCE.getHttpRequest_Query();

		/**
		 * Typed EReference, matching the reference feature at request ID 11.
		 */
		EReference HTTP_REQUEST__HEADER = HttpPackage.eINSTANCE.getHttpRequest_Header();

		EClass HTTP_RESPONSE = HttpPackage.eINSTANCE.getHttpResponse();

		EAttribute HTTP_RESPONSE__BODY = HttpPackage.eINSTANCE.getHttpResponse_Body();

		EAttribute HTTP_RESPONSE__STATUS = HttpPackage.eINSTANCE.getHttpResponse_Status();

		EAttribute HTTP_RESPONSE__ID = HttpPackage.eINSTANCE.getHttpResponse_Id();

		EAttribute HTTP_RESPONSE__TIME_STAMP = HttpPackage.eINSTANCE.getHttpResponse_TimeStamp();

		EAttribute HTTP_RESPONSE__CHARACTER_ENCODING = HttpPackage.eINSTANCE.getHttpResponse_CharacterEncoding();

		EAttribute HTTP_RESPONSE__CONTENT_LENGTH = HttpPackage.eINSTANCE.getHttpResponse_ContentLength();

		EAttribute HTTP_RESPONSE__CONTENT_TYPE = HttpPackage.eINSTANCE.getHttpResponse_ContentType();

		EAttribute HTTP_RESPONSE__LOCALE = HttpPackage.eINSTANCE.getHttpResponse_Locale();

		EAttribute HTTP_RESPONSE__MESSAGE = HttpPackage.eINSTANCE.getHttpResponse_Message();

		EAttribute HTTP_RESPONSE__REDIRECT_LOCATION = HttpPackage.eINSTANCE.getHttpResponse_RedirectLocation();

		EAttribute HTTP_RESPONSE__DURATION = HttpPackage.eINSTANCE.getHttpResponse_Duration();

		EAttribute HTTP_RESPONSE__REQUEST_URI = HttpPackage.eINSTANCE.getHttpResponse_RequestUri();

		EAttribute HTTP_RESPONSE__DECODED_BODY = HttpPackage.eINSTANCE.getHttpResponse_DecodedBody();

		/**
		 * Typed EReference, matching the reference feature at response ID 13.
		 */
		EReference HTTP_RESPONSE__HEADER = HttpPackage.eINSTANCE.getHttpResponse_Header();

		EClass HTTP_HEADER = HttpPackage.eINSTANCE.getHttpHeader();

		/**
		 * Typed EReference; all the other HTTP_HEADER constants below are EAttribute.
		 */
		EReference HTTP_HEADER__CUSTOM_HEADERS = HttpPackage.eINSTANCE.getHttpHeader_CustomHeaders();

		EAttribute HTTP_HEADER__ACCEPT = HttpPackage.eINSTANCE.getHttpHeader_Accept();

		EAttribute HTTP_HEADER__ACCEPT_CHARSET = HttpPackage.eINSTANCE.getHttpHeader_AcceptCharset();

		EAttribute HTTP_HEADER__ACCEPT_ENCODING = HttpPackage.eINSTANCE.getHttpHeader_AcceptEncoding();

		EAttribute HTTP_HEADER__ACCEPT_LANGUAGE = HttpPackage.eINSTANCE.getHttpHeader_AcceptLanguage();

		EAttribute HTTP_HEADER__ACCEPT_RANGES = HttpPackage.eINSTANCE.getHttpHeader_AcceptRanges();

		EAttribute HTTP_HEADER__AGE = HttpPackage.eINSTANCE.getHttpHeader_Age();

		EAttribute HTTP_HEADER__ALLOW = HttpPackage.eINSTANCE.getHttpHeader_Allow();

		EAttribute HTTP_HEADER__AUTHORIZATION = HttpPackage.eINSTANCE.getHttpHeader_Authorization();

		EAttribute HTTP_HEADER__CACHE_CONTROL = HttpPackage.eINSTANCE.getHttpHeader_CacheControl();

		EAttribute HTTP_HEADER__CONNECTION = HttpPackage.eINSTANCE.getHttpHeader_Connection();

		EAttribute HTTP_HEADER__COOKIE = HttpPackage.eINSTANCE.getHttpHeader_Cookie();

		EAttribute HTTP_HEADER__CONTENT_ENCODING = HttpPackage.eINSTANCE.getHttpHeader_ContentEncoding();

		EAttribute HTTP_HEADER__CONTENT_DISPOSITION = HttpPackage.eINSTANCE.getHttpHeader_ContentDisposition();

		EAttribute HTTP_HEADER__CONTENT_LANGUAGE = HttpPackage.eINSTANCE.getHttpHeader_ContentLanguage();

		EAttribute HTTP_HEADER__CONTENT_LENGTH = HttpPackage.eINSTANCE.getHttpHeader_ContentLength();

		EAttribute HTTP_HEADER__CONTENT_LOCATION = HttpPackage.eINSTANCE.getHttpHeader_ContentLocation();

		EAttribute HTTP_HEADER__CONTENT_MD5 = HttpPackage.eINSTANCE.getHttpHeader_ContentMD5();

		EAttribute HTTP_HEADER__CONTENT_RANGE = HttpPackage.eINSTANCE.getHttpHeader_ContentRange();

		EAttribute HTTP_HEADER__CONTENT_SECURITY_POLICY = HttpPackage.eINSTANCE.getHttpHeader_ContentSecurityPolicy();

		EAttribute HTTP_HEADER__CONTENT_TYPE = HttpPackage.eINSTANCE.getHttpHeader_ContentType();

		EAttribute HTTP_HEADER__DATE = HttpPackage.eINSTANCE.getHttpHeader_Date();

		EAttribute HTTP_HEADER__ETAG = HttpPackage.eINSTANCE.getHttpHeader_ETag();

		EAttribute HTTP_HEADER__EXPECT = HttpPackage.eINSTANCE.getHttpHeader_Expect();

		EAttribute HTTP_HEADER__EXPIRES = HttpPackage.eINSTANCE.getHttpHeader_Expires();

		EAttribute HTTP_HEADER__FROM = HttpPackage.eINSTANCE.getHttpHeader_From();

		EAttribute HTTP_HEADER__HOST = HttpPackage.eINSTANCE.getHttpHeader_Host();

		EAttribute HTTP_HEADER__IF_MATCH = HttpPackage.eINSTANCE.getHttpHeader_IfMatch();

		EAttribute HTTP_HEADER__IF_MODIFIED_SINCE = HttpPackage.eINSTANCE.getHttpHeader_IfModifiedSince();

		EAttribute HTTP_HEADER__IF_NONE_MATCH = HttpPackage.eINSTANCE.getHttpHeader_IfNoneMatch();

		EAttribute HTTP_HEADER__IF_RANGE = HttpPackage.eINSTANCE.getHttpHeader_IfRange();

		EAttribute HTTP_HEADER__IF_UNMODIFIED_SINCE = HttpPackage.eINSTANCE.getHttpHeader_IfUnmodifiedSince();

		EAttribute HTTP_HEADER__LAST_MODIFIED = HttpPackage.eINSTANCE.getHttpHeader_LastModified();

		EAttribute HTTP_HEADER__LINK = HttpPackage.eINSTANCE.getHttpHeader_Link();

		EAttribute HTTP_HEADER__LOCATION = HttpPackage.eINSTANCE.getHttpHeader_Location();

		EAttribute HTTP_HEADER__MAX_FORWARDS = HttpPackage.eINSTANCE.getHttpHeader_MaxForwards();

		EAttribute HTTP_HEADER__P3_P = HttpPackage.eINSTANCE.getHttpHeader_P3P();

		EAttribute HTTP_HEADER__PRAGMA = HttpPackage.eINSTANCE.getHttpHeader_Pragma();

		EAttribute HTTP_HEADER__PROXY_AUTHORIZATION = HttpPackage.eINSTANCE.getHttpHeader_ProxyAuthorization();

		EAttribute HTTP_HEADER__RANGE = HttpPackage.eINSTANCE.getHttpHeader_Range();

		EAttribute HTTP_HEADER__REFERER = HttpPackage.eINSTANCE.getHttpHeader_Referer();

		EAttribute HTTP_HEADER__REFRESH = HttpPackage.eINSTANCE.getHttpHeader_Refresh();

		EAttribute HTTP_HEADER__RETRY_AFTER = HttpPackage.eINSTANCE.getHttpHeader_RetryAfter();

		EAttribute HTTP_HEADER__SET_COOKIE = HttpPackage.eINSTANCE.getHttpHeader_SetCookie();

		EAttribute HTTP_HEADER__SERVER = HttpPackage.eINSTANCE.getHttpHeader_Server();

		EAttribute HTTP_HEADER__TE = HttpPackage.eINSTANCE.getHttpHeader_TE();

		EAttribute HTTP_HEADER__TRANSFER_ENCODING = HttpPackage.eINSTANCE.getHttpHeader_TransferEncoding();

		EAttribute HTTP_HEADER__TRAILER = HttpPackage.eINSTANCE.getHttpHeader_Trailer();

		EAttribute HTTP_HEADER__UPGRADE = HttpPackage.eINSTANCE.getHttpHeader_Upgrade();

		EAttribute HTTP_HEADER__USER_AGENT = HttpPackage.eINSTANCE.getHttpHeader_UserAgent();

		EAttribute HTTP_HEADER__VIA = HttpPackage.eINSTANCE.getHttpHeader_Via();

		EAttribute HTTP_HEADER__WARNING = HttpPackage.eINSTANCE.getHttpHeader_Warning();

		EAttribute HTTP_HEADER__VARY = HttpPackage.eINSTANCE.getHttpHeader_Vary();

		EAttribute HTTP_HEADER__WWW_AUTHENTICATE = HttpPackage.eINSTANCE.getHttpHeader_WWWAuthenticate();

		/**
		 * The only EEnum constant; it is read through getMethod like the class constants above.
		 */
		EEnum METHOD = HttpPackage.eINSTANCE.getMethod();

	}

}
