/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on the first call.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
