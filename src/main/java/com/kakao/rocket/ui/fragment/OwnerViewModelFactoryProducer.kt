/*
 * Picks the view model factory for a lazily supplied owner, with the fragment's own default
 * factory as the fallback.
 */
package com.kakao.rocket.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProducer(private val fragment: Fragment,
                                    private val ownerDelegate: Lazy<ViewModelStoreOwner>)
    : () -> ViewModelProvider.Factory {
    /**
     * Owners that offer no default factory, such as a plain ViewModelStoreOwner, fall back to the
     * fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
