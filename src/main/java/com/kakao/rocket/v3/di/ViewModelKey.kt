/*
 * An annotation whose class value becomes the map key for @IntoMap view-model binding methods.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
