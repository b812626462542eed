package com.kakao.kampplayer.player.annotations

import androidx.annotation.IntDef

/**
 * There is no FUNCTION or VALUE_PARAMETER target, so method parameters and return values cannot be
 * tagged with this annotation.
 */
@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FIELD,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [Event.DEFAULT, Event.STATE, Event.TRACK, Event.SOURCE, Event.VIDEO, Event.AUDIO, Event.DRM, Event.METADATA, Event.ADVERTISEMENT, Event.SUBTITLE, Event.ABR, Event.DEBUG])
annotation class Event {

    companion object {
        /**
         * Only DEFAULT is written in hex; the rest count up by one (STATE 1 ... DEBUG 11). They
         * are not bit flags and cannot be OR-combined.
         */
        const val DEFAULT = 0x0000
        // playback status (ready, buffering, ended...)
        const val STATE = DEFAULT + 1
        // video, audio, subtitle
        const val TRACK = STATE + 1
        // source info (ready, load...)
        const val SOURCE = TRACK + 1
        // video related json_player_event (decoder, surface...)
        const val VIDEO = SOURCE + 1
        // audio related json_player_event (decoder, audio focus...)
        const val AUDIO = VIDEO + 1
        // drm related json_player_event
        const val DRM = AUDIO + 1
        // metadata exist
        const val METADATA = DRM + 1
        const val ADVERTISEMENT = METADATA + 1
        const val SUBTITLE = ADVERTISEMENT + 1
        const val ABR = SUBTITLE + 1
        const val DEBUG = ABR + 1
    }
}
