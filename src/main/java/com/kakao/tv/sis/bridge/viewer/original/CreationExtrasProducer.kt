/*
 * Produces CreationExtras for a lazily resolved view model owner, trying the caller-supplied
 * producer first and falling back to the owner's defaults.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer: (() -> CreationExtras?)? = extrasProducer
        if (extrasProducer != null) {
            val extras: CreationExtras? = extrasProducer()
            // A null result from the producer falls through to the owner's defaults instead of
            // being returned.
            if (extras != null) return extras
        }
        val owner = ownerDelegate.value
        // Owners that do not implement HasDefaultViewModelProviderFactory get
        // CreationExtras.Empty.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
