package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.common.MediaFormat

/**
 * Player's audio event specifications. type = 5
 *
 * @property eventName Name of event
 */
sealed class AudioEvent(override val eventName: String) : PlayerEvent {
    /**
     * Event category 5 belongs to PlayerEvent and is unrelated to DrmError's error category 5.
     */
    override val type = 5

    data class AudioVolumeChanged(val volume: Float) : AudioEvent("VOLUME_CHANGED")
    /**
     * Its event name AUDIO_SESSION_ID has no _CHANGED suffix, unlike VOLUME_CHANGED.
     */
    data class AudioSessionIdChanged(val sessionId: Int) : AudioEvent("AUDIO_SESSION_ID")
    data class AudioInputFormatChanged(val mediaFormat: MediaFormat) : AudioEvent("AUDIO_INPUT_FORMAT_CHANGED")
    data class AudioEnabled(val enabled: Boolean) : AudioEvent("AUDIO_ENABLED")
    /**
     * Represent an audio underrun event; the time since the last feed is [elapsedSinceLastFeedMs].
     */
    data class AudioUnderrun(val elapsedSinceLastFeedMs: Long) : AudioEvent("AUDIO_UNDERRUN")

    override fun toString(): String {
        return eventName
    }
}
