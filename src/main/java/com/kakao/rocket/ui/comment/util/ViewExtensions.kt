/*
 * Small helpers that resolve a color resource through ContextCompat and hide a view with GONE.
 */
package com.kakao.rocket.ui.comment.util

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getCompatColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun View.gone() {
    visibility = View.GONE
}
