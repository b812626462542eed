/*
 * Closed set of playback-state events carried over FloatingEventBus.
 */
package com.kakao.tv.sis.event

sealed class FloatingEvent {
    data object Play: FloatingEvent()
    data object Pause: FloatingEvent()
    data object Complete: FloatingEvent()
    data object Error: FloatingEvent()
    data object PrepareComplete: FloatingEvent()
    data object PrepareStart: FloatingEvent()
    /**
     * Both fields may be null, so receivers must handle their absence.
     */
    data class Closed(val currentPosition: Long?, val url: String?): FloatingEvent()
}
