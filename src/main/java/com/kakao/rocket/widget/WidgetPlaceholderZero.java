/*
 * Declares an empty final class, with no fields or methods.
 */
package com.kakao.rocket.widget;

public final class WidgetPlaceholderZero {}
