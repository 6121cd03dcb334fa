package de.tortavex.server.common.log;

import org.slf4j.Logger;

public class LogHelper {
	public static final String MSG_ENTER_METHOD = "Entering method {} ";
	public static final String MSG_ENTER_METHOD_PARAMS = "Entering method {} ( {} ) ";
	public static final String MSG_DEBUG_MSG = "\t{} (";
	public static final String MSG_EXIT_METHOD = "Leaving method {}";
	public static final String MSG_EXIT_METHOD_WITH_RETURN = "Leaving method {} returning {}";

	/**
	 * Write out log message for entering (call...) the method <code>methodName</code> with parameters <code>args</code>
	 * 
	 * @param log
	 * @param methodName
	 * @param args
	 */
	public static void logMethodEnter(final Logger log, final String methodName, final Object... args) {
		// The argument string is built only when trace is enabled, so disabled tracing costs no
		// toString calls.
		if (log.isTraceEnabled()) {
			// A null or empty varargs array logs only the method name.
			if ((args == null) || (args.length == 0)) {
				log.trace(MSG_ENTER_METHOD, methodName);
			} else {
				final StringBuilder argsBuilder = new StringBuilder();
				for (final Object o : args) {
					// Each argument gets a leading ", " and substring(2) strips the first one. For
					// example, args ("a", null) gives "a, null".
					argsBuilder.append(", ").append(o == null ? "null" : o.toString());
				}
				log.trace(MSG_ENTER_METHOD_PARAMS, methodName, argsBuilder.substring(2));
			}
		}
	}

	public static void logDebugMessage(final Logger log, final String logMsg) {
		if (log.isTraceEnabled()) {
			log.trace(MSG_DEBUG_MSG, logMsg);
		}
	}

	/**
	 * Write out log message for leaving the method <code>methodName</code>
	 * 
	 * @param log
	 * @param methodName
	 */
	public static void logMethodExit(final Logger log, final String methodName) {
		if (log.isTraceEnabled()) {
			log.trace(MSG_EXIT_METHOD, methodName);
		}
	}

	/**
	 * Write out log message for leaving (return ...) the method <code>methodName</code> with return value
	 * <code>returnValue</code>
	 * 
	 * @param log
	 * @param methodName
	 * @param returnValue
	 */
	public static void logMethodExit(final Logger log, final String methodName, final Object returnValue) {
		if (log.isTraceEnabled()) {
			// A null return value is logged as the text "null".
			log.trace(MSG_EXIT_METHOD_WITH_RETURN, methodName, returnValue == null ? "null" : returnValue.toString());
		}
	}

}
