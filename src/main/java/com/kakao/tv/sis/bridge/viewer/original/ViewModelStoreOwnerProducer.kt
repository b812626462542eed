/*
 * Supplier that defers to the given owner producer, calling it again on every invocation.
 */
package com.kakao.tv.sis.bridge.viewer.original

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer<out T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> T {
    override fun invoke() = ownerProducer()
}
