/*
 * Exposes ViewModelFactory as the ViewModelProvider.Factory that callers inject to build view
 * models.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
