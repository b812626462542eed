/*
 * Integer sound states, ON is 1 and OFF is 2, so 0 matches neither.
 */
package com.kakao.tv.player.common.constants

internal class PlayerStateConstants {
    object Sound {

        @Retention(AnnotationRetention.SOURCE)
        annotation class SoundState

        const val ON = 1
        const val OFF = 2
    }
}
