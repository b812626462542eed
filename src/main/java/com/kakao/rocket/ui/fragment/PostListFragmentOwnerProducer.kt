/*
 * Wraps an owner-producing lambda as a function object; each invoke calls the lambda again without
 * caching.
 */
package com.kakao.rocket.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class PostListFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
