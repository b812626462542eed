/*
 * Builds ViewModels by looking up the requested class in the Dagger-built map of ViewModel
 * providers.
 */
package com.kakao.rocket.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
        private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
): ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // A missing key throws IllegalArgumentException. The cast relies on each @ViewModelKey naming
    // the class its @Binds method takes.
    return requireNotNull(viewModels[modelClass]).get() as T
  }
}
