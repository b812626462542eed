/*
 * Lazily gets a ViewModel for an activity through a factory that passes a SavedStateHandle to the
 * producer. The handle is seeded with the launching intent's extras, and the producer runs only
 * when the owner's store has no VM yet.
 */
package com.kakao.rocket.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> FragmentActivity.assistedActivityViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline viewModelProducer: (handle: SavedStateHandle) -> VM
) = lazy {
    ownerProducer().let { viewModelStoreOwner ->
        val factory: ViewModelProvider.Factory = createSavedStateViewModelFactory(intent.extras, viewModelProducer)
        ViewModelProvider(viewModelStoreOwner, factory)
            .get(VM::class.java)
    }
}
