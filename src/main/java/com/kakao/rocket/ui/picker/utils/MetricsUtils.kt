/*
 * Reads the default display size through WindowManager and keeps the last width and height read in
 * two fields, so later failures can fall back to them. Overloads without a Context use the
 * application instance. The Int overloads return their argument only while nothing positive is
 * cached, and the Context overloads return the cache, 0 at first, on failure. Also fits a
 * rectangle to an aspect ratio and converts dip to pixels.
 */
package com.kakao.rocket.ui.picker.utils

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger
import kotlin.math.roundToInt

object MetricsUtils {
    private var displayWidth = 0
    private var displayHeight = 0

    @JvmStatic
    fun getDisplayWidth(): Int {
        return getDisplayWidth(480)
    }

    @JvmStatic
    fun getDisplayHeight(): Int {
        return getDisplayHeight(720)
    }

    @JvmStatic
    fun getDisplayHeight(defaultValue: Int): Int {
        try {
            val point = Point()
            getDisplaySize(point)
            displayHeight = point.y
        } catch (e: Exception) {
            Logger.w(e)
            // Only a positive cached height takes priority over defaultValue; for example, a
            // failure on the very first call to getDisplayHeight() returns 720.
            if (displayHeight <= 0) {
                return defaultValue
            }
        }
        return displayHeight
    }

    @JvmStatic
    fun getDisplayWidth(defaultValue: Int): Int {
        try {
            val point = Point()
            getDisplaySize(point)
            displayWidth = point.x
        } catch (e: Exception) {
            Logger.w(e)
            if (displayWidth <= 0) {
                return defaultValue
            }
        }
        return displayWidth
    }

    @JvmStatic
    fun getDisplayHeight(context: Context): Int {
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            displayHeight = point.y
        } catch (e: Exception) {
            Logger.w(e)
        }
        return displayHeight
    }

    @JvmStatic
    fun getDisplayWidth(context: Context): Int {
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getSize(point)
            displayWidth = point.x
        } catch (e: Exception) {
            Logger.w(e)
        }
        return displayWidth
    }

    @JvmStatic
    fun calculateFitRect(outFrameRect: Rect, sourceAspectX: Int, sourceAspectY: Int): Rect {
        val newOutFrameRect = Rect()
        val newWidth: Int
        val newHeight: Int
        // Compares aspect ratios as floats to find the limiting side. A 1000x500 frame (2.0) with
        // source 4:3 (1.33) keeps height 500 and width 500*4/3 = 666, giving left 167, top 0,
        // right 833, bottom 500. The halves use integer division, so an odd size loses one pixel.
        if (outFrameRect.width().toFloat() / outFrameRect.height() > sourceAspectX.toFloat() / sourceAspectY) {
            newWidth = outFrameRect.height() * sourceAspectX / sourceAspectY
            newHeight = outFrameRect.height()
        } else {
            newWidth = outFrameRect.width()
            newHeight = outFrameRect.width() * sourceAspectY / sourceAspectX
        }
        newOutFrameRect.left = outFrameRect.centerX() - newWidth / 2
        newOutFrameRect.top = outFrameRect.centerY() - newHeight / 2
        newOutFrameRect.right = outFrameRect.centerX() + newWidth / 2
        newOutFrameRect.bottom = outFrameRect.centerY() + newHeight / 2
        return newOutFrameRect
    }

    @JvmStatic
    fun dipToPixel(dip: Float): Int {
        val density = GlobalApplication.instance.resources
            .displayMetrics.density
        // Scales by density and rounds to the nearest integer; for example, 4 dip at density 2.625
        // is 10.5 and rounds to 11.
        return (dip * density * 10 / 10.0f).roundToInt()
    }

    @JvmStatic
    fun getDisplaySize(outSize: Point?) {
        // A null outSize returns without touching WindowManager.
        if (outSize == null) {
            return
        }
        val wm = GlobalApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(outSize)
    }
}
