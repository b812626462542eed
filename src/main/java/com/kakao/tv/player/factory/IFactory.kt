/*
 * Tags factories by kind: each IFactory exposes one string type, and the source-only Type
 * annotation lets lint restrict such strings to the ten constants in the companion.
 */
package com.kakao.tv.player.factory

import androidx.annotation.StringDef

internal interface IFactory {

    val type: String

    companion object {
        const val AD_MINI_TYPE = "AD_MINI_TYPE"
        const val COVER_TYPE = "COVER_TYPE"
        const val FEED_CONTROL_TYPE = "FEED_CONTROL_TYPE"
        const val INTRO_CONTROL_TYPE = "INTRO_CONTROL_TYPE"
        const val VOD_CONTROL_TYPE = "VOD_CONTROL_TYPE"
        const val LIVE_CONTROL_TYPE = "LIVE_CONTROL_TYPE"
        const val LIVE_FINISHED_TYPE = "LIVE_FINISHED_TYPE"
        const val VOD_FINISHED_TYPE = "VOD_FINISHED_TYPE"
        const val RESERVED_TYPE = "RESERVED_TYPE"
        const val PURCHASE_TYPE = "PURCHASE_TYPE"
    }

    /**
     * Applies to type uses and is dropped after compilation, so the check runs only in lint, never
     * at runtime.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(value = AnnotationRetention.SOURCE)
    @StringDef(
        AD_MINI_TYPE,
        COVER_TYPE,
        FEED_CONTROL_TYPE,
        INTRO_CONTROL_TYPE,
        VOD_CONTROL_TYPE,
        LIVE_CONTROL_TYPE,
        LIVE_FINISHED_TYPE,
        VOD_FINISHED_TYPE,
        RESERVED_TYPE,
        PURCHASE_TYPE
    )
    annotation class Type
}
