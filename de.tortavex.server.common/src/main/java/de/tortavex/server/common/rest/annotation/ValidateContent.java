/*
 * Runtime-visible parameter marker with no members, so only its presence carries meaning.
 */
package de.tortavex.server.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateContent {
}
