/*
 * Qualifier annotation that sets one injected value apart from others of its type.
 */
package com.kakao.rocket.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthCheckPasswordUrl
