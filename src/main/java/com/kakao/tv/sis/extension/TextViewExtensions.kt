/*
 * Estimates a line count by dividing the painted text width by the measured view width and
 * rounding up.
 */
package com.kakao.tv.sis.extension

import android.widget.TextView
import kotlin.math.ceil

internal fun TextView.computeLineCount(text: String): Int {
    val textWidth = paint.measureText(text)
    return ceil(textWidth / measuredWidth).toInt()
}
