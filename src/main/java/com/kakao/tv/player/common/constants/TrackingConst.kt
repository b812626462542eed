/*
 * Placeholder keys, each written as [[token]], for use in tracking URLs.
 */
package com.kakao.tv.player.common.constants

/**
 * Constants: Player Tracker
 */
internal class TrackingConst {
    /**
     * The double brackets are part of each key, so a match or replacement must use the whole
     * token, brackets included.
     */
    internal object UrlReplacement {
        const val KEY_PROTOCOL = "[[prot]]"
        const val KEY_CONNECTION_TYPE = "[[connt]]"
        const val KEY_BITRATE = "[[btr]]"
        const val KEY_ABR = "[[abr]]"
        const val KEY_FRAME_RATE = "[[fps]]"
        const val KEY_PROFILE = "[[prof]]"
        const val KEY_RESOLUTION = "[[rslu]]"
        const val KEY_PLAYBACK_POSITION = "[[pbp]]"
        const val KEY_PLAY_TYPE = "[[pt]]"
        const val KEY_CDN_PROVIDER = "[[cdnp]]"
        const val KEY_CDN_PATH = "[[cp]]"
    }
}
