/*
 * Sealed set of commands sent over SisEventBus for switching viewers, refreshing, muting, pausing
 * or resuming playback, and moving to a screen corner.
 */
package com.kakao.tv.sis.event

sealed class SisEvent {
    data object ShowFeaturedViewer: SisEvent()

    data object ShowFloatingViewer: SisEvent()

    data object Refresh: SisEvent()

    data class Mute(val value: Boolean, val fromUser: Boolean): SisEvent()

    data object PausePlayer: SisEvent()

    data object ResumePlayer: SisEvent()

    data object ForceResumePlayer: SisEvent()

    data object MoveLeftTop: SisEvent()
    data object MoveRightTop: SisEvent()
    data object MoveLeftBottom: SisEvent()
    data object MoveRightBottom: SisEvent()
}
