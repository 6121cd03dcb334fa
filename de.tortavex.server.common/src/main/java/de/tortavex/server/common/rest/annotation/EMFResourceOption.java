package de.tortavex.server.common.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a resource option as a key/value pair on a method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EMFResourceOption {

    String key();
    /**
     * Given as text even when valueType names another type; key and value have no defaults.
     */
    String value();

    /** Type the value is to be interpreted as. */
    Class<?> valueType() default String.class;
}
