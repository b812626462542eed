package com.kakao.adfit.exposure

import android.graphics.Point
import android.view.Display

internal object DensityUtils {
    /**
     * The display's full size in pixels.
     */
    fun getDisplaySize(display: Display): Point {
        val size = Point()
        display.getRealSize(size)
        return size
    }
}
