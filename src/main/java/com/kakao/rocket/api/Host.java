/*
 * Annotation for types that carries a hostname string as its single value element, retained at
 * runtime so it can be read by reflection.
 */
package com.kakao.rocket.api;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Host {

    /**
     * a hostname
     * @return a hostname
     */
    String value();
}
