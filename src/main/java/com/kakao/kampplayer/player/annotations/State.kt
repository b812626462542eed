/*
 * Defines four playback states numbered 1 to 4 and an IntDef annotation that limits annotated Ints
 * to them. Also provides a helper that turns a state value into its name for logging or display.
 */
package com.kakao.kampplayer.player.annotations

import androidx.annotation.IntDef

@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [State.IDLE, State.BUFFERING, State.READY, State.ENDED])
annotation class State {

    companion object {
        // ready and current task done
        const val IDLE = 1
        const val BUFFERING = IDLE + 1
        const val READY = BUFFERING + 1
        const val ENDED = READY + 1

        /**
         * Any value outside 1 to 4, including 0, falls to the else branch and gives "UNKNOWN"
         * instead of throwing; for example, toString(5) returns "UNKNOWN".
         */
        fun toString(state: Int): String {
            return when (state) {
                IDLE -> {
                    "IDLE"
                }
                BUFFERING -> {
                    "BUFFERING"
                }
                READY -> {
                    "READY"
                }
                ENDED -> {
                    "ENDED"
                }
                else -> {
                    "UNKNOWN"
                }
            }
        }

    }
}
