/*
 * Defines player state-change events with category code 1. Each subclass hands its state to the
 * base's private field as well as exposing it.
 */
package com.kakao.kampplayer.player.event

abstract class StateEvent private constructor(override val eventName: String, private val state: Int) : PlayerEvent {

    // Event category code for state events
    override val type: Int = 1

    /**
     * The nested data classes generate their own toString, so they do not print this eventName
     * form.
     */
    override fun toString(): String = eventName

    data class PlayWhenReadyChanged(val playWhenReady: Boolean, val reason: Int, val state: Int) : StateEvent("PLAY_WHEN_READY_CHANGED", state)
    data class IsPlayingChanged(val isPlaying: Boolean, val state: Int) : StateEvent("IS_PLAYING_CHANGED", state)
    data class PlaybackStateChanged(val realtimeMs: Long, val state: Int) : StateEvent("PLAYBACK_STATE_CHANGED", state)
}
