package com.kakao.rocket.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A lazy property delegate that looks up the ViewModel in the store of [ownerProducer] (the activity by default),
 * creating it with [viewModelProducer] from a SavedStateHandle when it does not exist yet.
 */
inline fun <reified VM : ViewModel> Fragment.assistedActivityViewModel(
        noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() },
        noinline viewModelProducer: (handle: SavedStateHandle) -> VM
): Lazy<VM> {
    // With the default owner, first access must happen while the fragment is attached, or
    // requireActivity throws.
    return lazy {
        val owner = ownerProducer()
        // These are the fragment's arguments, not the activity's extras. Since the ViewModel lives
        // in the activity, only the first fragment to create it supplies them; later fragments get
        // the existing instance.
        val arguments = this.arguments
        val factory = createSavedStateViewModelFactory(this, arguments, viewModelProducer)

        ViewModelProvider(owner, factory).get(VM::class.java)
    }
}

/**
 * A lazy property delegate that looks up the ViewModel in the store of [ownerProducer] (the fragment by default),
 * creating it with [viewModelProducer] from a SavedStateHandle when it does not exist yet.
 */
inline fun <reified VM : ViewModel> Fragment.assistedViewModel(
        noinline ownerProducer: () -> ViewModelStoreOwner = { this },
        noinline viewModelProducer: (handle: SavedStateHandle) -> VM
): Lazy<VM> {
    // The default owner is the fragment, so each fragment instance gets its own ViewModel.
    return lazy {
        val owner = ownerProducer()
        val arguments = this.arguments
        val factory = createSavedStateViewModelFactory(this, arguments, viewModelProducer)

        ViewModelProvider(owner, factory).get(VM::class.java)
    }
}
