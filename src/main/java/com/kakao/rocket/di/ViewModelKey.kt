/*
 * Map-key annotation that lets @IntoMap methods file ViewModels under their Class in the injected
 * map.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import dagger.MapKey

import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
