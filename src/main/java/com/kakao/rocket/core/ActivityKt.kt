package com.kakao.rocket.core

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A lazy property delegate that looks up the ViewModel in the store of [ownerProducer],
 * creating it with [viewModelProducer] from a SavedStateHandle when it does not exist yet.
 */
inline fun <reified VM : ViewModel> FragmentActivity.assistedActivityViewModel(
        noinline ownerProducer: () -> ViewModelStoreOwner = { this },
        noinline viewModelProducer: (handle: SavedStateHandle) -> VM
): Lazy<VM> {
    // The owner and intent extras are read on first access, not when the property is declared.
    return lazy {
        val owner = ownerProducer()
        val arguments = intent.extras
        val factory = createSavedStateViewModelFactory(this, arguments, viewModelProducer)

        // Returns the instance already in the owner's store, if any; the factory only creates a
        // missing one.
        ViewModelProvider(owner, factory).get(VM::class.java)
    }
}
