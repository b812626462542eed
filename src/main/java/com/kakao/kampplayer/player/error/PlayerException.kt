package com.kakao.kampplayer.player.error

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.TYPE_PARAMETER
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * Player error contract. Extends [Exception].
 *
 * @property message message of exception
 * @property cause throwable cause of exception
 * @property error the [PlayerError] that occurred
 * @property type type of error (see [Type])
 *
 */
data class PlayerException(override val message: String? = null, override val cause: Throwable? = null,
    val error: PlayerError, val type: Int) : Exception(message, cause) {
    /**
     * SOURCE retention drops this annotation from compiled output, so it only marks which Int
     * values are intended.
     */
    @Target(FIELD, FUNCTION, VALUE_PARAMETER, LOCAL_VARIABLE, TYPE_PARAMETER, TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        /**
         * These values form a separate scale from PlayerError.type. Here 3 means remote, while
         * DecoderError also uses 3.
         */
        companion object {
            const val TYPE_SOURCE = 0
            const val TYPE_RENDERER = 1
            const val TYPE_UNEXPECTED = 2
            const val TYPE_REMOTE = 3
        }
    }
}
