/*
 * A LifecycleOwner driven by hand: each method sets the registry state directly, so callers must
 * call them in lifecycle order.
 */
package com.kakao.tv.player.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class SimpleLifecycleOwner : LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun onCreated() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun onStart() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Stopping drops back to CREATED, the state below STARTED, so onStart can move it up again
     * later.
     */
    fun onStop() {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
