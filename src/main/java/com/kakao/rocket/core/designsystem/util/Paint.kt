/*
 * Delegates to Paint.getTextBounds, which writes the text's bounds into outRect.
 */
package com.kakao.rocket.core.designsystem.util

import android.graphics.Paint
import android.graphics.Rect

fun Paint.getTextBoundsCompat(charSequence: CharSequence, start: Int, end: Int, outRect: Rect) {
    getTextBounds(charSequence, start, end, outRect)
}
