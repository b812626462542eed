/*
 * Sends the current touch exploration state into the producer's channel, followed by every later
 * change, until the scope is closed.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.content.Context
import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.trackTouchExploration(fragment: TdBottomSheetDialogFragment) {
    // Without an AccessibilityManager, each call below does nothing and the initial value sent is
    // false.
    val accessibilityManager = fragment.requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager?
    val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
        trySend(enabled)
    }
    // Registering before sending the initial value means a change between the two steps is not
    // lost.
    accessibilityManager?.addTouchExplorationStateChangeListener(listener)
    trySend(accessibilityManager?.isTouchExplorationEnabled ?: false)
    // Suspends until the producer closes, then unregisters the listener.
    awaitClose {
        accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
    }
}
