/*
 * Runtime-visible annotation for parameters or methods that groups several ResourceOption entries
 * under one declaration, so reflection can read them together.
 */
package de.tortavex.server.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.PARAMETER, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface EMFResourceOptions {
	ResourceOption[] options();
}
