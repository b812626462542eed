/*
 * Dagger qualifier that separates bindings of one type; kept in bytecode but hidden from
 * reflection.
 */
package com.kakao.rocket.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServiceHost
