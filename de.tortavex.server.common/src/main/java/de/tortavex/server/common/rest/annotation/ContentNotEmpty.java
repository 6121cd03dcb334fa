/*
 * Annotation carrying a message for rejecting empty content, with a default text.
 */
package de.tortavex.server.common.rest.annotation;

public @interface ContentNotEmpty {

	String message() default "Empty content not allowed";
}
