/*
 * Defines a closed set of player debug events covering DRM keys and sessions, decoder formats,
 * rendering, audio, playback state and errors. Each subclass passes a fixed event name to the
 * sealed base, which shares one type code across all of them. Payload-free events are singletons,
 * and the rest are data classes whose fields describe the change. Because the base is sealed, a
 * `when` over a DebugEvent can list every case without an else branch.
 */
package com.kakao.kampplayer.player.event

import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.track.MediaTrackGroup

/**
 * Debug events related to decoders, drm handlers, rendering, etc.
 */
public sealed class DebugEvent(override val eventName: String) : PlayerEvent {

    /**
     * Every subclass inherits this same value, so type alone cannot tell the subclasses apart;
     * eventName or the Kotlin class does that.
     */
    override val type: Int = 11

    /**
     * This override is not marked final, so the data classes and data objects below still generate
     * their own toString. Those generated forms take precedence, and this one applies only where a
     * subclass generates none.
     */
    override fun toString(): String = eventName

    /**
     * These events carry no data, so each is one shared instance and equality is identity.
     */
    public data object DrmKeysRestored : DebugEvent("DRM_KEYS_RESTORED")
    public data object DrmKeysRemoved : DebugEvent("DRM_KEYS_REMOVED")
    public data object DrmKeysLoaded : DebugEvent("DRM_KEYS_LOADED")
    public data object DrmSessionReleased : DebugEvent("DRM_SESSION_RELEASED")
    /**
     * Data classes compare by their fields, so two VideoEnabled(true) events are equal.
     */
    public data class VideoEnabled(val enabled: Boolean) : DebugEvent("VIDEO_ENABLED")
    public data class AudioEnabled(val enabled: Boolean) : DebugEvent("AUDIO_ENABLED")
    public data class VideoInputFormatChanged(val mediaFormat: MediaFormat) :
        DebugEvent("VIDEO_INPUT_FORMAT_CHANGED")

    public data class AudioInputFormatChanged(val mediaFormat: MediaFormat) :
        DebugEvent("AUDIO_INPUT_FORMAT_CHANGED")

    public data class DownstreamFormatChanged(val mediaFormat: MediaFormat) :
        DebugEvent("DOWNSTREAM_FORMAT_CHANGED")

    /**
     * A -1 default marks a value not supplied, which keeps it apart from a real zero load time or
     * byte count.
     */
    public data class BandwidthEstimated(
        val totalLoadTimeMs: Int = -1,
        val totalBytesLoaded: Long = -1,
        val bitrateEstimate: Long = -1
    ) : DebugEvent("BANDWIDTH_ESTIMATED")

    public data class SurfaceSizeChanged(val width: Int = -1, val height: Int = -1) :
        DebugEvent("SURFACE_SIZE_CHANGED")

    /**
     * The last default is Long.MIN_VALUE + 1, used here as an unset marker distinct from the -1
     * defaults.
     */
    public data class AudioUnderrun(
        val bufferSize: Int = -1,
        val bufferSizeMs: Long = -1,
        val elapsedSinceLastFeedMs: Long = -9223372036854775807L
    ) : DebugEvent("AUDIO_UNDERRUN")

    public data class VideoDroppedFrames(
        val droppedVideoFrames: Int = -1,
        val elapsedMs: Long = -9223372036854775807L
    ) : DebugEvent("VIDEO_DROPPED_FRAMES")

    public data class VideoRenderedFirstFrame(
        val renderTimeMs: Long = -9223372036854775807L,
        val size: VideoSize = VideoSize()
    ) : DebugEvent("VIDEO_RENDERED_FIRST_FRAME")

    /**
     * This event takes the same Long.MIN_VALUE + 1 default as the other time fields when no
     * timestamp is given.
     */
    public data class VideoFrameAboutToBeRendered(val presentationTimeUs: Long = -9223372036854775807L) :
        DebugEvent("VIDEO_FRAME_ABOUT_TO_BE_RENDERED")

    public data class AudioSessionIdChanged(val sessionId: Int) :
        DebugEvent("AUDIO_SESSION_ID_CHANGED")

    public data class AudioVolumeChanged(val volume: Float) :
        DebugEvent("AUDIO_VOLUME_CHANGED")

    /**
     * Exception does not override equals, so two of these events are equal only when they hold the
     * same exception instance.
     */
    public data class AudioSinkError(val sinkError: Exception) :
        DebugEvent("AUDIO_SINK_ERROR")

    public data class AudioCodecError(val codecError: Exception) :
        DebugEvent("AUDIO_CODEC_ERROR")

    public data class VideoCodecError(val codecError: Exception) :
        DebugEvent("VIDEO_CODEC_ERROR")

    public data class PlaybackStateChanged(val state: Int) :
        DebugEvent("PLAYBACK_STATE_CHANGED")

    public data class PlayWhenReadyChanged(val playWhenReady: Boolean, val reason: Int) :
        DebugEvent("PLAY_WHEN_READY_CHANGED")

    /**
     * playbackItem is nullable, so the transition can be reported without an item.
     */
    public data class PlaybackItemTransition(val playbackItem: PlaybackItem?, val reason: Int) :
        DebugEvent("PLAYBACK_ITEM_TRANSITION")

    public data class TracksChanged(val mediaTrackGroups: List<MediaTrackGroup>) :
        DebugEvent("TRACKS_CHANGED")

    public data class PlayerError(val exception: PlayerException) :
        DebugEvent("PLAYER_ERROR")

    /**
     * -Float.MAX_VALUE is the lowest finite float, so an unset speed or pitch cannot be mistaken
     * for any real rate.
     */
    public data class PlaybackSpeedChanged(
        val speed: Float = -Float.MAX_VALUE,
        val pitch: Float = -Float.MAX_VALUE
    ) : DebugEvent("PLAYBACK_SPEED_CHANGED")

    public data class IsPlayingChanged(val isPlaying: Boolean) :
        DebugEvent("IS_PLAYING_CHANGED")

    public data class RepeatModeChanged(val mode: Int) :
        DebugEvent("REPEAT_MODE_CHANGED")

    public data class ShuffleModeEnabled(val enabled: Boolean) :
        DebugEvent("SHUFFLE_MODE_ENABLED")

    public data class DrmSessionAcquired(val drmSessionState: String) :
        DebugEvent("DRM_SESSION_ACQUIRED")

    public data class DrmSessionFailed(val sessionError: Exception) :
        DebugEvent("DRM_SESSION_ERROR")

    /**
     * Only desc may be null, while id and value are always required.
     */
    public data class TimedMetadataLoaded(val id: String, val value: String, val desc: String?) :
        DebugEvent("TIMED_METADATA_LOADED")
}
