/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui;

public final class BusinessHoursPlaceholder {}
