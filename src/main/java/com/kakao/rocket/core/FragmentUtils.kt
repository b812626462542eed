/*
 * Lazily resolves ViewModels for a fragment through the saved-state factory, with the fragment's
 * arguments as the SavedStateHandle defaults. assistedActivityViewModel stores the instance in the
 * host activity by default, so fragments of one activity share it, while assistedViewModel scopes
 * it to the fragment itself.
 */
package com.kakao.rocket.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

inline fun <reified VM : ViewModel> Fragment.assistedActivityViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() },
    noinline viewModelProducer: (handle: SavedStateHandle) -> VM
) = lazy {
    ownerProducer().let { viewModelStoreOwner ->
        val factory: ViewModelProvider.Factory =
            createSavedStateViewModelFactory(arguments, viewModelProducer)
        ViewModelProvider(viewModelStoreOwner, factory)
            .get(VM::class.java)
    }
}

inline fun <reified VM: ViewModel> Fragment.assistedViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline viewModelProducer: (handle: SavedStateHandle) -> VM
) = lazy {
    ownerProducer().let { viewModelStoreOwner ->
        val factory: ViewModelProvider.Factory = createSavedStateViewModelFactory(arguments, viewModelProducer)
        ViewModelProvider(viewModelStoreOwner, factory)
            .get(VM::class.java)
    }
}
