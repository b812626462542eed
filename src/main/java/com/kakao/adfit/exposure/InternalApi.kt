package com.kakao.adfit.exposure

/**
 * Marks the classes that are public only for the SDK's own layouts, not for apps.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class InternalApi
