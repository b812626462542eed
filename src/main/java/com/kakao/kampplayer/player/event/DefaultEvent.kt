/*
 * Defines the closed set of general playback events. Each is a data class that carries its payload
 * and passes a fixed event name to the base, and every one reports category code 0.
 */
package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.player.PlaybackItem

sealed class DefaultEvent(override val eventName: String): PlayerEvent {

    data class PlaybackItemTransition(
        val playbackItem: PlaybackItem?,
        val reason: Int
    ): DefaultEvent(eventName = "PLAYBACK_ITEM_TRANSITION")

    data class RepeatModeChanged(
        val mode: Int
    ): DefaultEvent(eventName = "REPEAT_MODE_CHANGED")

    data class ShuffleModeEnabled(val enabled: Boolean): DefaultEvent(eventName = "SHUFFLE_MODE_ENABLED")

    /**
     * Negative max float marks speed or pitch as not supplied, so a receiver can tell a missing
     * value from a real one.
     */
    data class PlaybackSpeedChanged(
        val speed: Float = -Float.MAX_VALUE,
        val pitch: Float = -Float.MAX_VALUE,
    ): DefaultEvent(eventName = "PLAYBACK_SPEED_CHANGED")

    /**
     * A -1 width or height means the size was not given.
     */
    data class SurfaceSizeChanged(
        val width: Int = -1,
        val height: Int = -1
    ): DefaultEvent(eventName = "SURFACE_SIZE_CHANGED")

    data class BandwidthEstimated(
        val totalLoadTimeMs: Int = -1,
        val totalBytesLoaded: Long = -1,
        val bitrateEstimate: Long = -1
    ): DefaultEvent(eventName = "BANDWIDTH_ESTIMATED")
    /**
     * Code 0 groups this family apart from DRM events (6) and metadata events (7).
     */
    override val type: Int = 0

    override fun toString() = eventName
}
