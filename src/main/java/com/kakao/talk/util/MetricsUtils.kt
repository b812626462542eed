package com.kakao.talk.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object MetricsUtils {
    /**
     * The screen height in pixels, or 0 when the display can't be read.
     */
    @JvmStatic
    fun getDisplayHeight(context: Context): Int {
        return try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            size.y
        } catch (e: Exception) {
            0
        }
    }
}
