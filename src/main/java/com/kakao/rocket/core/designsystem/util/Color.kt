package com.kakao.rocket.core.designsystem.util

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * Percent is clamped to 0..100 and any existing alpha is discarded. For example, 50 gives
 * round(127.5) = 128.
 */
fun Int.applyAlpha(percent: Int): Int {
    val alpha = (255 * (percent.coerceIn(0..100) / 100f)).roundToInt()
    return Color.argb(
        alpha,
        Color.red(this), Color.green(this), Color.blue(this)
    )
}

/**
 * Integer division truncates, so 50 gives 127.
 */
fun Int.toHexColor(): Int {
    return (this * 255) / 100
}

/**
 * The same as [Int.applyAlpha], called with the colour as its first argument.
 */
@JvmName("applyAlphaOf")
fun applyAlpha(color: Int, percent: Int): Int = color.applyAlpha(percent)
