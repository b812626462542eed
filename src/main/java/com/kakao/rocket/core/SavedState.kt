/*
 * Builds a ViewModelProvider.Factory that hands the creator a SavedStateHandle tied to this
 * owner's saved-state registry, with arguments as its default values. The activity and fragment
 * helpers both build their factories here.
 */
package com.kakao.rocket.core

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

inline fun <VM : ViewModel> SavedStateRegistryOwner.createSavedStateViewModelFactory(
    arguments: Bundle?,
    noinline creator: (handle: SavedStateHandle) -> VM
): ViewModelProvider.Factory {
    return object : AbstractSavedStateViewModelFactory(this, arguments) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // key and modelClass are ignored, so the requested class must match what creator
            // returns, or a ClassCastException appears where the result is used.
            return creator(handle) as T
        }
    }
}
