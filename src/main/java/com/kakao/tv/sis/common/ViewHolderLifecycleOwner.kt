/*
 * Gives each view holder its own Lifecycle, driven by its adapter. It starts in CREATED. The first
 * attached moves it to STARTED, and any later attached after a detach moves it to RESUMED.
 * detached drops it back to CREATED, and destroyed ends it.
 */
package com.kakao.tv.sis.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewHolderLifecycleOwner : LifecycleOwner {

    private var paused = false
    private val lifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun attached() {
        lifecycleRegistry.currentState = if (paused) Lifecycle.State.RESUMED else Lifecycle.State.STARTED
    }

    fun destroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun detached() {
        paused = true
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
