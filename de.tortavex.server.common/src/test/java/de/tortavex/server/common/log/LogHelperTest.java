/*
 * Checks LogHelper's method enter and exit tracing. It uses a proxy Logger that records each
 * call's name and arguments and answers isTraceEnabled from a flag the test can flip.
 */
package de.tortavex.server.common.log;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.slf4j.Logger;

public class LogHelperTest {

	@Test
	public void tracesEnterAndExitOnlyWhenTraceIsOn() {
		final List<String> lines = new ArrayList<>();
		// One-element array so the lambda can read the flag the test changes later.
		final boolean[] trace = { true };
		final Logger log = (Logger) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Logger.class }, (p, m, a) -> {
			if (m.getName().equals("isTraceEnabled")) {
				return trace[0];
			}
			lines.add(m.getName() + Arrays.toString(a));
			return null;
		});
		LogHelper.logMethodEnter(log, "find");
		LogHelper.logMethodEnter(log, "find", "a", null, 3);
		LogHelper.logMethodExit(log, "find");
		LogHelper.logMethodExit(log, "find", (Object) null);
		// With trace off, the following enter call must log nothing, so the expected list holds
		// only the four earlier lines.
		trace[0] = false;
		LogHelper.logMethodEnter(log, "find", "b");
		// Expected formats: a plain enter, enter with a "( {} )" placeholder plus its arguments,
		// null included, a plain exit, and exit "returning {}" with a null result.
		assertEquals(Arrays.asList("trace[Entering method {} , find]", "trace[Entering method {} ( {} ) , find, a, null, 3]", "trace[Leaving method {}, find]",
				"trace[Leaving method {} returning {}, find, null]"), lines);
	}
}
