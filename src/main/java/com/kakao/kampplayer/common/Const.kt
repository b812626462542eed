/*
 * Shared constants for the player: track type codes with a TYPE_NONE value of -1, unset markers,
 * playback and buffering defaults, and cookie header pieces. TrackType marks Int parameters, types
 * and locals that carry one of the TYPE_ codes.
 */
package com.kakao.kampplayer.common

import androidx.annotation.Keep

@Keep
object Const {
    const val UNKNOWN: String = "UNKNOWN"
    /**
     * MediaFormat falls back to this when neither the MIME type nor the dimension or audio fields
     * identify the track.
     */
    const val TYPE_NONE: Int = -1
    const val TYPE_AUDIO: Int = 1
    const val TYPE_VIDEO: Int = 2
    const val TYPE_METADATA: Int = 5
    const val PORT_UNSET = -1
    const val SUBTITLE_LANGUAGE_NONE = "NONE"

    // Playback
    const val DEFAULT_MAX_SEEK_TO_PREVIOUS_POSITION_MS = 15000L
    const val DEFAULT_SEEK_FORWARD_INCREMENT_MS = 5000L
    const val DEFAULT_SEEK_BACK_INCREMENT_MS = 5000L
    const val DEFAULT_PLAYBACK_VOLUME = 1.0f
    const val DEFAULT_DEVICE_VOLUME = 1.0f
    const val DEFAULT_PLAYBACK_SPEED = 1.0f

    // ExoPlayer
    const val DEFAULT_MIN_RETRY_COUNT_FOR_LOAD_ERROR = 5

    object QualityBuffer {
        const val DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 4000
        const val DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 5000
        const val DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000
        const val DEFAULT_BANDWIDTH_FRACTION = 0.7f
        const val DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE = 0.75f
        const val DEFAULT_MAX_WIDTH_TO_DISCARD = 1279
        const val DEFAULT_MAX_HEIGHT_TO_DISCARD = 719
    }

    object LoadBuffer {
        /**
         * The minimum and maximum buffer defaults are both 5000 ms.
         */
        const val DEFAULT_MIN_BUFFER_MS = 5000
        const val DEFAULT_MAX_BUFFER_MS = 5000
        const val DEFAULT_PLAYBACK_BUFFER_MS = 0
        const val DEFAULT_PLAYBACK_BUFFER_AFTER_REBUFFER_MS = 0
        const val DEFAULT_BACK_BUFFER_DURATION_MS = 0
        const val DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME = false
    }

    object Http {
        const val COOKIE = "Cookie"
        const val COOKIE_DELIMITER = ";"
    }

    /**
     * The annotation lists no allowed values, so it documents the expected values rather than
     * restricting them.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.LOCAL_VARIABLE)
    @Retention(AnnotationRetention.RUNTIME)
    @MustBeDocumented
    annotation class TrackType
}
