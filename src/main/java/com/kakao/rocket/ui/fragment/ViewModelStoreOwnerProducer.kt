/*
 * Adapts an owner-returning function into a producer object that calls it anew on each invoke,
 * with no caching.
 */
package com.kakao.rocket.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
