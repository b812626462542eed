/*
 * Defines the contract for factories that report a string type, limited at compile time to the
 * cover and action view constants.
 */
package com.kakao.shortform.factory

import androidx.annotation.StringDef

interface Factory {

    companion object {
        const val COVER_VIEW_TYPE = "COVER_VIEW_TYPE"
        const val ACTION_VIEW_TYPE = "ACTION_VIEW_TYPE"
    }

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        COVER_VIEW_TYPE,
        ACTION_VIEW_TYPE
    )
    annotation class Type

    @get:Type
    val type: String
}
