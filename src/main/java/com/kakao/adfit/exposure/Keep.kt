package com.kakao.adfit.exposure

/**
 * Marks a class that must keep its name when the app is shrunk (it is named from layouts).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Keep
