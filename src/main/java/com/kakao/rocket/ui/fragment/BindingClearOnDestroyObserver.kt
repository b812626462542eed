package com.kakao.rocket.ui.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Simple extension of [DefaultLifecycleObserver] that will clear the
 * [FragmentViewBindingDelegate.binding] property when the observed view lifecycle is destroyed.
 */
internal class BindingClearOnDestroyObserver(private val delegate: FragmentViewBindingDelegate<*>) :
    DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared on the view's ON_DESTROY, so after the view is recreated the next getValue binds
        // the new view, not the old one.
        delegate.binding = null
    }
}
