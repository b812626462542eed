/*
 * Builds view models by finding the requested class in Dagger's multibound provider map and
 * calling get on the matching provider.
 */
package com.kakao.rocket.v3.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup uses the exact class, so a class with no map entry makes requireNotNull throw
        // IllegalArgumentException.
        return requireNotNull(viewModels[modelClass]).get() as T
    }
}
