package com.kakao.adfit.exposure

/**
 * Marks the classes and members that apps may use (the SDK's API surface).
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.CONSTRUCTOR,
)
annotation class ApiVisibility
