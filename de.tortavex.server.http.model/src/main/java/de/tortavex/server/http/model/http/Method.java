package de.tortavex.server.http.model.http;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Method</b></em>': the HTTP request
 * methods. Name and literal of each constant are the method name as sent on the wire, so
 * {@link #valueOf(String)} maps HttpServletRequest.getMethod() directly.
 * <!-- end-user-doc -->
 * @see de.tortavex.server.http.model.http.HttpPackage#getMethod()
 * @generated
 */
public enum Method implements Enumerator {
	GET(0, "GET", "GET"),

	POST(1, "POST", "POST"),

	PUT(2, "PUT", "PUT"),

	DELETE(3, "DELETE", "DELETE"),

	HEAD(4, "HEAD", "HEAD"),

	OPTIONS(5, "OPTIONS", "OPTIONS"),

	PATCH(6, "PATCH", "PATCH"),

	TRACE(7, "TRACE", "TRACE"),

	CONNECT(8, "CONNECT", "CONNECT");

	/**
	 * Returns the '<em><b>Method</b></em>' literal with the specified literal value, or null if
	 * there is none.
	 * @generated
	 */
	public static Method get(String literal) {
		for (Method result : values()) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Method(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}

} //Method
