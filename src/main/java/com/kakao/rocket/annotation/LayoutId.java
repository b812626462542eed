package com.kakao.rocket.annotation;

import android.app.ActionBar;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so it can be read by reflection. It may be placed on a type or a constructor.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface LayoutId {

    // Distinct bits, so they can be combined: FULLSCREEN | IMMERSIVE gives 0x03.
    public static final int FULLSCREEN = 0x01;
    public static final int IMMERSIVE  = 0x02;

    /**
     * Resource ID for an Activity layout.
     * @return a Resource ID to specify an Activity layout
     */
    public int value();

    /**
     * Resource ID for a custom action bar layout.
     * @return a Resource ID for a custom action bar layout
     */
    public int customActionBar() default 0;

    /**
     * View ID to layout the action bar title.
     * @return a View ID to layout the action bar title
     */
    public int customActionBarTitle() default android.R.id.title;

    /**
     * Layout width of the custom action bar.
     * @return a layout width of the custom action bar
     */
    public int customActionBarWidth() default ActionBar.LayoutParams.MATCH_PARENT;

    /**
     * Layout height of the custom action bar.
     * @return a layout height of the custom action bar
     */
    public int customActionBarHeight() default ActionBar.LayoutParams.MATCH_PARENT;

    // 0 has neither the FULLSCREEN nor the IMMERSIVE bit set.
    public int fullScreen() default 0;

    /**
     * Resource ID for an empty view layout.
     * @return a Resource ID to specify an empty view layout
     */
    public int empty() default 0;

    /**
     * Resource ID for a parent layout.
     * @return a Resource ID to specify a parent layout
     */
    public int parent() default 0;
}
