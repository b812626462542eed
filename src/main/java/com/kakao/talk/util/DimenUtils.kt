package com.kakao.talk.util

import android.content.Context
import kotlin.math.roundToInt

/**
 * dp to pixel conversion for the current screen density.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
