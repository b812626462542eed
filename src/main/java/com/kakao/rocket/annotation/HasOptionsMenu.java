package com.kakao.rocket.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so the menu resource ID can be read reflectively from the annotated class. Only
 * types can carry it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HasOptionsMenu {

    /**
     * Resource ID to specify an options menu
     * @return a Resource ID to specify an options menu
     */
    int value();
}
