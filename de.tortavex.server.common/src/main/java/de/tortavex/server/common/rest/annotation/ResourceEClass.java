/*
 * Runtime-visible parameter annotation holding one string; naming it value lets it be written
 * without the member name.
 */
package de.tortavex.server.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceEClass {
	public String value();
}
