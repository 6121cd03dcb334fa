/*
 * Runtime-visible key and string value for a parameter or method, usable alone or grouped inside
 * EMFResourceOptions, with valueType defaulting to String.
 */
package de.tortavex.server.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceOption {
	String key();

	String value();

	Class<?> valueType() default String.class;
}
