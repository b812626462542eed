/*
 * Defines seven error categories numbered 0 to 6, each one more than the previous. Lint uses the
 * IntDef annotation to limit annotated Ints to exactly these values.
 */
package com.kakao.kampplayer.player.annotations

import androidx.annotation.IntDef

@Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.LOCAL_VARIABLE,
        AnnotationTarget.TYPE_PARAMETER,
        AnnotationTarget.TYPE
)
/**
 * With source retention, the annotation exists only for compile-time lint checks and is dropped
 * from compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [Error.DEFAULT, Error.IO, Error.PARSE, Error.DECODER, Error.TRACK, Error.DRM, Error.METADATA])
annotation class Error {

    companion object {
        const val DEFAULT = 0
        const val IO = DEFAULT + 1
        const val PARSE = IO + 1
        const val DECODER = PARSE + 1
        const val TRACK = DECODER + 1
        const val DRM = TRACK + 1
        const val METADATA = DRM + 1
    }
}
