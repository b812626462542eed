package com.kakao.adfit.exposure

import android.content.Context
import android.graphics.Point
import android.view.Display

internal object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * Rounded to the nearest pixel.
     */
    fun dpToPx(context: Context, dp: Int): Int = Math.round(dpToPx(context, dp.toFloat()))

    fun dpToPxFloat(context: Context, dp: Float): Float = dpToPx(context, dp)

    /**
     * The display's full size in pixels.
     */
    fun getDisplaySize(display: Display): Point {
        val size = Point()
        display.getRealSize(size)
        return size
    }
}
