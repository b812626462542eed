/*
 * Defines a controller for video ad playback: a state enum, volume and looping properties,
 * listeners for state, progress and volume, and commands from prepare through release.
 */
package com.kakao.adfit.ads.media

public interface AdFitVideoAdController {
    public enum class State {
        IDLE,

        INITIALIZED,

        LOADING,

        PLAYING,

        PAUSED,

        COMPLETED,

        ERROR;
    }

    public val isPrepared: Boolean
    public var volume: Float

    public var isLooping: Boolean

    public var onStateChangedListener: ((state: State) -> Unit)?

    public var onProgressChangedListener: ((progress: Int) -> Unit)?

    public var onVolumeChangedListener: ((volume: Float) -> Unit)?
    public val isPlaying: Boolean
    public val duration: Int
    public val currentPosition: Int
    public val state: State
    public fun prepare()

    public fun play(): Unit

    public fun pause(): Unit

    public fun resetPosition(): Unit

    public fun stop(): Unit

    public fun release(): Unit

    /**
     * The default mute and unmute only assign volume (0 and 1), so any side effect comes from the
     * implementing class's volume setter.
     */
    public fun mute(): Unit {
        volume = 0f
    }

    public fun unmute() {
        volume = 1f
    }
}
