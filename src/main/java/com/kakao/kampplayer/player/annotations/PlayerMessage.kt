/*
 * Holds player message codes in four thousand-based blocks: listener 1000s, surface 2000s,
 * playback 3000s and item 4000s. Each code is its block base plus a small offset. The annotation
 * has no IntDef, so marking a value with it documents intent, but lint does not check the value.
 */
package com.kakao.kampplayer.player.annotations

@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.SOURCE)
annotation class PlayerMessage {

    companion object {
        /**
         * The bases are private, so callers only see the derived codes. Keeping every offset under
         * 1000 stops the blocks from overlapping.
         */
        private const val MSG_BASE_TYPE_LISTENER = 1000
        private const val MSG_BASE_TYPE_SURFACE = 2000
        private const val MSG_BASE_TYPE_PLAY = 3000
        private const val MSG_BASE_TYPE_ITEM = 4000

        const val MSG_ADD_LISTENER = MSG_BASE_TYPE_LISTENER + 1
        const val MSG_REMOVE_LISTENER = MSG_BASE_TYPE_LISTENER + 2
        const val MSG_CLEAR_LISTENER = MSG_BASE_TYPE_LISTENER + 3
        const val MSG_SEND_EVENT = MSG_BASE_TYPE_LISTENER + 4
        const val MSG_SEND_ERROR = MSG_BASE_TYPE_LISTENER + 5

        /**
         * Debug listener codes reuse the listener base with offsets 11 to 15. These are the add,
         * remove, clear, event and error offsets of 1 to 5 plus ten, so MSG_ADD_DEBUG_LISTENER is
         * 1011.
         */
        const val MSG_ADD_DEBUG_LISTENER = MSG_BASE_TYPE_LISTENER + 11
        const val MSG_REMOVE_DEBUG_LISTENER = MSG_BASE_TYPE_LISTENER + 12
        const val MSG_CLEAR_DEBUG_LISTENER = MSG_BASE_TYPE_LISTENER + 13
        const val MSG_SEND_DEBUG_EVENT = MSG_BASE_TYPE_LISTENER + 14
        const val MSG_SEND_DEBUG_ERROR = MSG_BASE_TYPE_LISTENER + 15

        const val MSG_SET_VIDEO_SURFACE_VIEW = MSG_BASE_TYPE_SURFACE + 1
        const val MSG_SET_VIDEO_TEXTURE_VIEW = MSG_BASE_TYPE_SURFACE + 2

        const val MSG_PREPARE = MSG_BASE_TYPE_PLAY + 1
        const val MSG_PLAY = MSG_BASE_TYPE_PLAY + 2
        const val MSG_PAUSE = MSG_BASE_TYPE_PLAY + 3
        const val MSG_STOP = MSG_BASE_TYPE_PLAY + 4
        const val MSG_RELEASE = MSG_BASE_TYPE_PLAY + 5
        const val MSG_SEEK_TO = MSG_BASE_TYPE_PLAY + 6
        const val MSG_SEEK_TO_WITH_INDEX = MSG_BASE_TYPE_PLAY + 7
        const val MSG_SEEK_TO_PREVIOUS = MSG_BASE_TYPE_PLAY + 8
        const val MSG_SEEK_TO_NEXT = MSG_BASE_TYPE_PLAY + 9
        const val MSG_SET_TRACK = MSG_BASE_TYPE_PLAY + 10
        const val MSG_SET_VIDEO_TRACK_WITH_SIZE = MSG_BASE_TYPE_PLAY + 11
        const val MSG_SET_VIDEO_TRACK_WITH_PROFILE = MSG_BASE_TYPE_PLAY + 12
        const val MSG_SET_AUDIO_TRACK = MSG_BASE_TYPE_PLAY + 13
        const val MSG_SET_PLAYBACK_SPEED = MSG_BASE_TYPE_PLAY + 14
        const val MSG_SET_VOLUME = MSG_BASE_TYPE_PLAY + 15
        const val MSG_SET_MUTE = MSG_BASE_TYPE_PLAY + 16
        /**
         * Playback offsets run from 1 to 17 with no gaps, so the highest playback code is 3017.
         */
        const val MSG_SET_MAX_VIDEO_SIZE = MSG_BASE_TYPE_PLAY + 17

        const val MSG_SET_PLAYBACK_ITEM = MSG_BASE_TYPE_ITEM + 1
        const val MSG_ADD_PLAYBACK_ITEM = MSG_BASE_TYPE_ITEM + 2
        /**
         * Offsets in this block are not in declaration order: replace is 4004 while move is 4003.
         * Compare values by constant name, never by their position in this list.
         */
        const val MSG_REPLACE_PLAYBACK_ITEM = MSG_BASE_TYPE_ITEM + 4
        const val MSG_MOVE_PLAYBACK_ITEM = MSG_BASE_TYPE_ITEM + 3
        const val MSG_REMOVE_PLAYBACK_ITEM = MSG_BASE_TYPE_ITEM + 5
    }
}
