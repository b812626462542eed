/*
 * Mirrors the observed owner's start and stop into the shared LifecycleState as foreground and
 * background.
 */
package com.kakao.tv.player.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kakao.tv.net.common.LifecycleState

internal class AppLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        LifecycleState.foreground()
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleState.background()
    }

}
