/*
 * Caches screen size, density, density-scaled margins and the snap zone, and from them derives the
 * usable area for each orientation and a base size for the floating player. refresh() fills every
 * cached value, so before it runs, every size these methods compute starts from zeros. The system
 * bar heights are read once, on first use, from framework dimension resources, and refresh() does
 * not update them.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.LifecycleService
import com.kakao.tv.sis.KakaoTVSis
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class DisplayMetricsCalculator(
    private val service: LifecycleService,
    private val options: KakaoTVSis.Options
) {
    private val windowManager: WindowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private var cachedDisplayWidthPixels: Int = 0
    private var cachedDisplayHeightPixels: Int = 0
    private var cachedDensity: Float = 0f
    private var cachedMarginLeft: Int = 0
    private var cachedMarginRight: Int = 0
    private var cachedMarginTop: Int = 0
    private var cachedMarginBottom: Int = 0
    private var cachedSnapZonePx: Int = 0
    /**
     * displayRect returns this same Rect on every call, so a caller that keeps it must copy it
     * before the next call.
     */
    private val reusableDisplayRect = Rect()

    /**
     * Lazy without locking, so first access from several threads may compute it more than once;
     * after that it is kept for the object's life.
     */
    val navigationBarHeight: Int by lazy(LazyThreadSafetyMode.NONE) { navigationBarHeightPx() }
    val statusBarHeight: Int by lazy(LazyThreadSafetyMode.NONE) { statusBarHeightPx() }

    val displayWidthPixels: Int get() = cachedDisplayWidthPixels
    val displayHeightPixels: Int get() = cachedDisplayHeightPixels
    val density: Float get() = cachedDensity
    val marginLeft: Int get() = cachedMarginLeft
    val marginRight: Int get() = cachedMarginRight
    val marginTop: Int get() = cachedMarginTop
    val marginBottom: Int get() = cachedMarginBottom
    val snapZonePx: Int get() = cachedSnapZonePx

    /**
     * Landscape width is the longer side minus both bar heights, and any other orientation takes
     * the shorter side: with 1080x2400, a 63px navigation bar and a 72px status bar, landscape
     * gives 2265 and portrait 1080.
     */
    fun deviceWidth(orientation: Int): Int =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            max(cachedDisplayWidthPixels, cachedDisplayHeightPixels) - navigationBarHeight - statusBarHeight
        } else {
            min(cachedDisplayWidthPixels, cachedDisplayHeightPixels)
        }

    /**
     * Mirrors deviceWidth: landscape height is the shorter side, otherwise the longer side minus
     * only the navigation bar, so 2337 in the same example.
     */
    fun deviceHeight(orientation: Int): Int =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            min(cachedDisplayWidthPixels, cachedDisplayHeightPixels)
        } else {
            max(cachedDisplayWidthPixels, cachedDisplayHeightPixels) - navigationBarHeight
        }

    fun displayRect(orientation: Int): Rect {
        val w = deviceWidth(orientation)
        val h = deviceHeight(orientation)
        val min = min(w, h)
        val max = max(w, h)
        // Width is the smaller side only for PORTRAIT; any other value, undefined orientation
        // included, takes the larger side as width.
        val width = if (orientation == Configuration.ORIENTATION_PORTRAIT) min else max
        val height = if (orientation == Configuration.ORIENTATION_PORTRAIT) max else min
        reusableDisplayRect.set(0, 0, width, height)
        return reusableDisplayRect
    }

    fun refresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.maximumWindowMetrics.bounds
            cachedDisplayWidthPixels = bounds.width()
            cachedDisplayHeightPixels = bounds.height()
        } else {
            val dm = service.resources.displayMetrics
            cachedDisplayWidthPixels = dm.widthPixels
            cachedDisplayHeightPixels = dm.heightPixels
        }

        cachedDensity = service.resources.displayMetrics.density

        val marginPixels = options.floatingViewerMarginFromDp
        // Converts dp to px by adding 0.5 before roundToInt, so 10dp at density 2.625 gives 26.75
        // and then 27.
        cachedMarginLeft = (marginPixels.left * cachedDensity + 0.5f).roundToInt()
        cachedMarginRight = (marginPixels.right * cachedDensity + 0.5f).roundToInt()
        cachedMarginTop = (marginPixels.top * cachedDensity + 0.5f).roundToInt()
        cachedMarginBottom = (marginPixels.bottom * cachedDensity + 0.5f).roundToInt()

        cachedSnapZonePx = (SNAP_ZONE_DP * cachedDensity + 0.5f).roundToInt()
    }

    /**
     * Base size from the shorter usable side: 28% for video taller than wide, 40% for exactly
     * square (an exact float comparison), 50% otherwise, so 1080 gives 540 for 16:9 and 302 for
     * 9:16.
     */
    fun unit(aspectRatio: Float, orientation: Int): Int {
        val w = deviceWidth(orientation)
        val h = deviceHeight(orientation)
        val dev = min(w, h)
        return when {
            aspectRatio < 1f -> (dev * 0.28f).roundToInt()
            aspectRatio == 1f -> (dev * 0.4f).roundToInt()
            else -> (dev * 0.5f).roundToInt()
        }
    }

    private fun navigationBarHeightPx(): Int {
        val identifier =
            service.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // A missing resource yields id 0, which is treated as no navigation bar.
        return if (identifier > 0) service.resources.getDimensionPixelSize(identifier) else 0
    }

    private fun statusBarHeightPx(): Int {
        val identifier =
            service.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) {
            service.resources.getDimensionPixelSize(identifier)
        } else {
            // Without the resource, falls back to 25dp rounded up, e.g. 69px at density 2.75.
            ceil(25 * service.resources.displayMetrics.density).toInt()
        }
    }

    companion object {
        private const val SNAP_ZONE_DP = 40f
    }
}
