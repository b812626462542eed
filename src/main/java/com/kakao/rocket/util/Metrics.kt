/*
 * Converts between pixels and dp using the application's display metrics, reads the default
 * display's real metrics, and tests for a display cutout or a tall screen. Every helper reads
 * resources through GlobalApplication.instance, so the application must already exist. The Metrics
 * object forwards to the same top-level functions as @JvmStatic members so Java code can call them
 * statically.
 */
package com.kakao.rocket.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import com.kakao.rocket.application.GlobalApplication

import kotlin.math.roundToInt

fun Number.pxToDp() = this.toFloat() / density

/**
 * Divides by densityDpi/160 and truncates, so at densityDpi 480 an Int of 300 gives 300 / 3 = 100.
 */
fun Int.toDp() = (this / (densityDpi / 160f)).toInt()

fun Int.toPx() = (this * density).toInt()

fun Float.toPx() = (this * density).toInt()

private val density
    get() = GlobalApplication.instance.resources.displayMetrics.density

private val densityDpi
    get() = GlobalApplication.instance.resources.displayMetrics.densityDpi

/**
 * Any exception while reading the dimension, such as an unknown id, yields 0 instead of
 * propagating.
 */
fun getDimenToPixel(id: Int): Int {
    return try {
        if (GlobalApplication.instance.resources != null) GlobalApplication.instance.resources.getDimensionPixelSize(id) else 0
    } catch (exception: Exception) {
        0
    }
}

fun getDisplay(): Display? =
    (GlobalApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

fun getRealDisplayMetrics() = DisplayMetrics().also { outMetrics ->
    getDisplay()?.getRealMetrics(outMetrics)
}

fun hasDisplayCutout(activity: Activity?): Boolean {
    val displayCutout = activity?.window?.decorView?.rootWindowInsets?.displayCutout

    return displayCutout != null
}

fun hasTallScreenSize(): Boolean {
    val displayMetrics = getRealDisplayMetrics()

    // calculate screen inches
    val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
    val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi

    // Ratio of long to short side in inches, with orientation choosing which side is long, rounded
    // to two decimals; a 1080 by 2400 portrait screen with equal x and y dpi gives 2.22, which
    // passes the check below.
    val currentScreenRatio = ((
        if (MetricsUtils.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthInches / heightInches
        } else {
            heightInches / widthInches
        }
    ) * 100).roundToInt() / 100f

    return currentScreenRatio >= 2
}

/** Callers name these helpers as members of Metrics (Metrics.toPx(4)). */
object Metrics {
    @JvmStatic fun toPx(value: Int): Int = value.toPx()
    @JvmStatic fun toPx(value: Float): Int = value.toPx()
    @JvmStatic fun getDimenToPixel(id: Int): Int = com.kakao.rocket.util.getDimenToPixel(id)
    @JvmStatic fun hasDisplayCutout(activity: Activity?): Boolean = com.kakao.rocket.util.hasDisplayCutout(activity)
    @JvmStatic fun hasTallScreenSize(): Boolean = com.kakao.rocket.util.hasTallScreenSize()
}
