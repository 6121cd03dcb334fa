/*
 * Checks that JaxRsUtil's parameter checks reject bad input with a 400 response carrying a message
 * and let good input pass; each test runs a check through rejection and compares the message it
 * returns.
 */
package de.tortavex.server.common.jaxrs;

import static org.junit.Assert.assertEquals;

import javax.ws.rs.WebApplicationException;

import org.junit.Test;

public class JaxRsUtilTest {

	/**
	 * Returns the entity of a thrown WebApplicationException after asserting status 400, or null
	 * when the check throws nothing, so null means the value was accepted.
	 */
	private static String rejection(final Runnable check) {
		try {
			check.run();
		} catch (final WebApplicationException e) {
			assertEquals(400, e.getResponse().getStatus());
			return (String) e.getResponse().getEntity();
		}
		return null;
	}

	@Test
	public void missingParameterIsBadRequest() {
		assertEquals("id parameter is mandatory", rejection(() -> JaxRsUtil.checkMandatoryParameter(null, "id")));
		assertEquals(null, rejection(() -> JaxRsUtil.checkMandatoryParameter("7", "id")));
	}

	@Test
	public void valueOutsideAllowedOnesIsBadRequest() {
		assertEquals(null, rejection(() -> JaxRsUtil.checkParameterMatchesAllowedValues("b", "mode", "a", "b")));
		// Each allowed value appears in its own brackets in the message, in the order passed.
		assertEquals("mode can only be one of the following: [a][b]", rejection(() -> JaxRsUtil.checkParameterMatchesAllowedValues("c", "mode", "a", "b")));
	}
}
