/*
 * Context helpers for finding the Activity behind a context and for reading the font family of the
 * theme's default text appearance.
 */
package com.kakao.rocket.core.designsystem.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.content.res.getResourceIdOrThrow

/**
 * Unwraps ContextWrapper layers until an Activity appears. Returns null when the chain ends in a
 * context that is neither.
 */
tailrec fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

fun Context.getDeviceDefaultFontFamilyName(): String? {
    return try {
        theme.obtainStyledAttributes(
            intArrayOf(android.R.attr.textAppearance)
        ).run {
            val resId = getResourceIdOrThrow(0)
            theme.obtainStyledAttributes(
                resId,
                intArrayOf(android.R.attr.fontFamily)
            ).getString(0)
        }
    } catch (e: IllegalArgumentException) {
        null
    }
}
