/*
 * Combines paused and destroyed flags into one availability flag: changing either reruns
 * computeAvailability, which sets isAvailable true only when neither holds, and the owner's
 * callback runs from isAvailable's observer.
 */
package com.kakao.adfit.nativead

import com.kakao.adfit.exposure.ObservableBoolean

internal class AvailabilityState(private val onAvailableStateChanged: () -> Unit) {
    private val availableState = ObservableBoolean(true) {
        onAvailableStateChanged()
    }

    private val pausedState = ObservableBoolean(false) { computeAvailability() }
    private val destroyedState = ObservableBoolean(false) { computeAvailability() }

    var isAvailable by availableState
        private set
    var isPaused by pausedState
    var isDestroyed by destroyedState

    private fun computeAvailability() {
        isAvailable = !isPaused && !isDestroyed
    }
}
