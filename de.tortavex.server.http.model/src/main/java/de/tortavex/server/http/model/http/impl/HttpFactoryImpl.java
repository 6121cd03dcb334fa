package de.tortavex.server.http.model.http.impl;

import de.tortavex.server.http.model.http.HttpFactory;
import de.tortavex.server.http.model.http.HttpHeader;
import de.tortavex.server.http.model.http.HttpPackage;
import de.tortavex.server.http.model.http.HttpRequest;
import de.tortavex.server.http.model.http.HttpResponse;
import de.tortavex.server.http.model.http.Method;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class HttpFactoryImpl extends EFactoryImpl implements HttpFactory {
	/**
	 * Creates the default factory implementation, or returns the one already registered for the
	 * package's namespace URI.
	 * @generated
	 */
	public static HttpFactory init() {
		try {
			HttpFactory theHttpFactory = (HttpFactory)EPackage.Registry.INSTANCE.getEFactory(HttpPackage.eNS_URI);
			if (theHttpFactory != null) {
				return theHttpFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new HttpFactoryImpl();
	}

	public HttpFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case HttpPackage.HTTP_REQUEST: return createHttpRequest();
			case HttpPackage.HTTP_RESPONSE: return createHttpResponse();
			case HttpPackage.HTTP_HEADER: return createHttpHeader();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Enum values are read from and written as their literal, e.g. "GET".
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case HttpPackage.METHOD:
				return createMethodFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case HttpPackage.METHOD:
				return convertMethodToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public HttpRequest createHttpRequest() {
		HttpRequestImpl httpRequest = new HttpRequestImpl();
		return httpRequest;
	}

	@Override
	public HttpResponse createHttpResponse() {
		HttpResponseImpl httpResponse = new HttpResponseImpl();
		return httpResponse;
	}

	@Override
	public HttpHeader createHttpHeader() {
		HttpHeaderImpl httpHeader = new HttpHeaderImpl();
		return httpHeader;
	}

	public Method createMethodFromString(EDataType eDataType, String initialValue) {
		Method result = Method.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMethodToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	@Override
	public HttpPackage getHttpPackage() {
		return (HttpPackage)getEPackage();
	}

} //HttpFactoryImpl
