/*
 * Makes ViewModelFactory, built through its @Inject constructor, the graph's
 * ViewModelProvider.Factory.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelModule {

  @Binds
  abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
