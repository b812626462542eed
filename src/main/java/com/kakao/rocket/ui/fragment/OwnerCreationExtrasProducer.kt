/*
 * Resolves creation extras for a lazily supplied owner: the caller's extras first, then the
 * owner's defaults, then an empty set.
 */
package com.kakao.rocket.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,
                                  private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> CreationExtras {
    /**
     * The owner lazy is read only when the caller's producer is absent or returns null.
     */
    override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
