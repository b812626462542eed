/*
 * Reads screen size, density and font settings through GlobalApplication.instance and converts dp,
 * sp and hdpi-based pixel values to the current density. The display width and height readers
 * share two cached fields: each successful read overwrites the field, and when a later read
 * throws, the no-argument and defaultValue overloads fall back to the cached value if it is
 * positive, while the Context overloads return it as it is. The real-size readers fall back to
 * these cached readers on failure. It also fits and rotates rectangles, measures system bar
 * insets, and picks a scale bucket from the shorter real side in dp.
 */
package com.kakao.rocket.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.log.Logger

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

object MetricsUtils {
    private const val DEFAULT_DENSITY = 240
    private const val DEFAULT_HDIP_DENSITY_SCALE = 1.5f
    private val density: Float
        get() {
            return GlobalApplication.instance.resources.displayMetrics.density
        }

    /**
     * Last successfully read height and width in pixels; both stay 0 until a read succeeds and are
     * shared by every overload below.
     */
    private var displayHeight = 0
    private var displayWidth = 0

    /**
     * @return DisplayMetrics of the activity
     */
    @JvmStatic
    fun getDisplayMetrics(activity: Activity): DisplayMetrics {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    /**
     * @return the screen height in pixel
     */
    @JvmStatic
    fun getDisplayHeight(): Int {
        // 720 is returned when reading fails and no positive height was cached.
        return getDisplayHeight(720)
    }

    /**
     * Returns the screen height in pixels.
     * If it can't be read and no positive value was stored before, defaultValue is returned.
     */
    @JvmStatic
    fun getDisplayHeight(defaultValue: Int): Int {
        try {
            val size = Point()
            getDisplaySize(size)
            displayHeight = size.y
        } catch (e: Exception) {
            // The cached value may come from an earlier call to any height overload, including the
            // Context one.
            Logger.w(e)
            if (displayHeight <= 0) {
                return defaultValue
            }
        }
        return displayHeight
    }

    @JvmStatic
    fun getDisplayHeight(context: Context): Int {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            displayHeight = size.y
        } catch (e: Exception) {
            // Unlike getDisplayHeight(defaultValue), a failure here returns the cached height
            // unchecked, which is 0 if no read has ever succeeded.
            Logger.w(e)
        }
        return displayHeight
    }

    /**
     * @return the screen width in pixel
     */
    @JvmStatic
    fun getDisplayWidth(): Int {
        // 480 is returned when reading fails and no positive width was cached.
        return getDisplayWidth(480)
    }

    /**
     * Returns the screen width in pixels.
     * If it can't be read and no positive value was stored before, defaultValue is returned.
     */
    @JvmStatic
    fun getDisplayWidth(defaultValue: Int): Int {
        try {
            val size = Point()
            getDisplaySize(size)
            displayWidth = size.x
        } catch (e: Exception) {
            Logger.w(e)
            if (displayWidth <= 0) {
                return defaultValue
            }
        }
        return displayWidth
    }

    @JvmStatic
    fun getDisplayWidth(context: Context): Int {
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            displayWidth = size.x
        } catch (e: Exception) {
            // A failure here returns the cached width unchecked, which is 0 if no read has ever
            // succeeded.
            Logger.w(e)
        }
        return displayWidth
    }


    /**
     * @param outFrameRect 결과 비율
     * @param sourceAspectX Source 비율의 x성분
     * @param sourceAspectY Source 비율의 y성분
     * @return 피팅된 내부 사각형, 비율 유지를 위하여 짤릴 수 있음.
     */
    @JvmStatic
    fun calculateFitRect(outFrameRect: Rect, sourceAspectX: Int, sourceAspectY: Int): Rect {
        val left = Rect()
        val fitWidth: Int
        val fitHeight: Int

        // src is the frame's width/height ratio and dst the source's; if the frame is relatively
        // wider, the fit takes the full height and a narrower width, else the full width and a
        // shorter height. Example: a 1000 by 500 frame with source 4:3 gives src 2.0 > dst 1.33,
        // so fitWidth = 4 * 500 / 3 = 666 and fitHeight = 500.
        val src = outFrameRect.width().toFloat() / outFrameRect.height()
        val dst = sourceAspectX.toFloat() / sourceAspectY

        // where will there be cropping?!
        if (src > dst) {
            // high pillars
            fitWidth = sourceAspectX * outFrameRect.height() / sourceAspectY
            fitHeight = outFrameRect.height()
        } else {
            fitWidth = outFrameRect.width()
            fitHeight = sourceAspectY * outFrameRect.width() / sourceAspectX
        }

        // The result is centered on the frame's center using integer halves; for the 0 to 1000
        // frame above, width 666 gives left 500 - 333 = 167 and right 833.
        left.left = outFrameRect.centerX() - fitWidth / 2
        left.top = outFrameRect.centerY() - fitHeight / 2
        left.right = outFrameRect.centerX() + fitWidth / 2
        left.bottom = outFrameRect.centerY() + fitHeight / 2

        return left
    }

    /**
     * @return the DIP converted to pixels
     */
    @JvmStatic
    fun dipToPixel(dip: Float): Int {
        // Multiplying by 10 and dividing by 10.0f leaves dip * density, which is rounded to the
        // nearest pixel, so 1.5 dp at density 3 gives 4.5, rounded to 5.
        return (dip * density * 10 / 10.0f).roundToInt()
    }

    /**
     * @return the DIP converted to pixels
     */
    @JvmStatic
    fun dipToPixelToFloat(dip: Float): Float {
        return dip * density
    }

    /**
     * @return hdpi based pixels scaled to the current density
     */
    @JvmStatic
    fun pixelInDensity(pixel: Int): Int {
        // Treats pixel as measured at the hdpi scale of 1.5 and rescales it: 30 at density 3 gives
        // 30 / 1.5 * 3 = 60.
        return (pixel / DEFAULT_HDIP_DENSITY_SCALE * GlobalApplication.instance.resources.displayMetrics.density).toInt()
    }

    fun spToPixel(sp: Float): Float {
        return sp * GlobalApplication.instance.resources.displayMetrics.scaledDensity
    }

    fun dipToDefaultPixel(dip: Float): Int {
        // Scales by the fixed DEFAULT_DENSITY of 240 rather than the device density, so 2 gives
        // 480.
        return (dip * DEFAULT_DENSITY).roundToInt()
    }

    fun dipToDefaultPixelToFloat(dip: Float): Float {
        return dip * DEFAULT_DENSITY
    }

    @JvmStatic
    fun getActionBarHeight(activity: AppCompatActivity): Int {
        val actionbar = activity.supportActionBar
        return actionbar?.height ?: 0
    }

    @JvmStatic
    fun rotateRect(originRect: RectF, pivotX: Float, pivotY: Float, degree: Double): RectF {
        // Rotates only the top-left and bottom-right corners around the pivot with the standard 2D
        // rotation, then orders their coordinates so the result always has left <= right and top
        // <= bottom.
        val rad = Math.toRadians(degree)
        val x1 =
            (originRect.left - pivotX) * cos(rad).toFloat() - (originRect.top - pivotY) * sin(rad).toFloat() + pivotX
        val y1 =
            (originRect.left - pivotX) * sin(rad).toFloat() + (originRect.top - pivotY) * cos(rad).toFloat() + pivotY
        val x2 =
            (originRect.right - pivotX) * cos(rad).toFloat() - (originRect.bottom - pivotY) * sin(rad).toFloat() + pivotX
        val y2 =
            (originRect.right - pivotX) * sin(rad).toFloat() + (originRect.bottom - pivotY) * cos(rad).toFloat() + pivotY

        return RectF(x1.coerceAtMost(x2), y1.coerceAtMost(y2), x1.coerceAtLeast(x2), y1.coerceAtLeast(y2))
    }

    /**
     * @return min(width, height) >= 600dp
     */
    val isOverSW600: Boolean
        get() {
            val size = getCurrentDisplayResolutionToDp()
            // Taking the shorter side makes the result the same in portrait and landscape; sides
            // come from toDp, so they are truncated to whole dp.
            return min(size.first, size.second) >= 600
        }

    /**
     * 태블릿 설정에 따라 액티비티의 특정 orientation을 강제시킨다.
     */
    fun applyOrientationPolicyForLargeScreen(activity: Activity) {
        // When R.bool.isTablet is true the activity may rotate freely; otherwise it is locked to
        // portrait.
        activity.requestedOrientation =
            if (GlobalApplication.instance.resources.getBoolean(R.bool.isTablet)) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    /**
     * @return dp로 변환된 화면 해상도
     */
    @JvmStatic
    fun getCurrentDisplayResolutionToDp(): Pair<Int, Int> {
        val displayMetrics = GlobalApplication.instance.resources.displayMetrics
        return Pair(displayMetrics.widthPixels.toDp(), displayMetrics.heightPixels.toDp())
    }

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        // Looks up the framework status_bar_height dimen by name; getIdentifier returns 0 when the
        // name is not found, and then 0 is returned.
        val statusBarHeightSizeId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (statusBarHeightSizeId > 0) {
            resources.getDimensionPixelSize(statusBarHeightSizeId)
        } else {
            0
        }
    }

    fun getNavigationBarHeight(activity: Activity): Int {
        val statusBarHeightSizeId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return activity.resources.getDimensionPixelSize(statusBarHeightSizeId)
    }

    @JvmStatic
    val displayRealHeight: Int
        get() {
            return try {
                val size = Point()
                val display = getDisplay()
                // If there is no display, the !! throws and the catch falls back to
                // getDisplayHeight(), which may itself return a cached height or 720.
                display!!.getRealSize(size)
                size.y
            } catch (e: Exception) {
                Logger.w(e)
                getDisplayHeight()
            }
        }

    fun getDisplayRealWidth(): Int {
        return try {
            val size = Point()
            val display = getDisplay()
            // With a null display the point stays at 0,0 and 0 is returned; only a thrown
            // exception falls back to getDisplayWidth().
            display?.getRealSize(size)
            size.x
        } catch (e: Exception) {
            Logger.w(e)
            getDisplayWidth()
        }
    }

    /**
     * @return "l" up to 320dp, "m" up to 360dp, otherwise "s" for the shorter side of the real display
     */
    @JvmStatic
    fun getDisplayScaleBucket(): String {
        val displayDensity = GlobalApplication.instance.resources.displayMetrics.density
        // Real sizes include system bars; at density 3 a 1080 by 2400 display gives 360 dp, which
        // lands in the "m" bucket.
        val shortSideDp = min(displayRealHeight, getDisplayRealWidth()) / displayDensity
        if (shortSideDp <= 320f) {
            return "l"
        }
        if (shortSideDp <= 360f) {
            return "m"
        }
        return "s"
    }

    @JvmStatic
    fun getDisplaySize(outSize: Point?) {
        if (outSize == null) return
        val windowManager = GlobalApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getSize(outSize)
    }

    @SuppressLint("LogNotTimber", "DoNotReferAndroidUtilLogDirectly")
    @Suppress("DEPRECATION")
    fun getDisplayHeightExceptInsets(
        activity: Activity,
        isEdgeToEdge: Boolean = false
    ): Int {
        // On API 30 and later the height comes from the current window bounds and the system bar
        // plus cutout insets; earlier versions use the real display height with insets from the
        // decor view.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 11
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val top = insets.top
            val bottom = insets.bottom
            Log.d("Metrics","${windowMetrics.bounds.height()} - $top - $bottom = ${windowMetrics.bounds.height() - top - bottom}")
            // With isEdgeToEdge the full height is returned; otherwise, for example, bounds 2400
            // with insets 80 top and 48 bottom give 2272.
            if (isEdgeToEdge) {
                windowMetrics.bounds.height()
            } else {
                windowMetrics.bounds.height() - top - bottom
            }
        } else {
            val decorView = activity.window.decorView
            val insetsCompat: Insets
            // Before the decor view has root insets, the framework status and navigation bar
            // dimens are used for the top and bottom insets.
            if (decorView.rootWindowInsets == null) {
                // null point exception prevent
                val h = getNavigationBarHeight(activity)
                insetsCompat = Insets.of(
                    0, getStatusBarHeight(
                        activity.resources
                    ), 0, h
                )
            } else {
                insetsCompat =
                    WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                        .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            }
            if (isEdgeToEdge) {
                displayRealHeight
            } else {
                displayRealHeight - insetsCompat.top - insetsCompat.bottom
            }
        }
    }

    /**
     * Adds up top offsets while walking up the parent chain until parentView is the direct parent;
     * parentView must be an ancestor, or the cast fails once the chain leaves the View hierarchy.
     */
    fun getRelativeTop(myView: View, parentView: View): Int {
        return if (myView.parent === parentView) {
            myView.top
        } else {
            myView.top + getRelativeTop(myView.parent as View, parentView)
        }
    }

    @JvmStatic
    val isBoldTextEnabled: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A weight adjustment of 300 or more from the system setting counts as bold; before
            // Android 12 the result is always false.
            GlobalApplication.instance.resources.configuration.fontWeightAdjustment >= 300
        } else {
            false
        }

    @JvmStatic
    val orientation: Int
        get() = GlobalApplication.instance.resources.configuration.orientation

    @JvmStatic
    val systemFontScale: Float
        get() {
            // Any failure reading the system font scale, including a setting that is not found,
            // gives 1.0.
            return try {
                Settings.System.getFloat(
                    GlobalApplication.instance.contentResolver,
                    Settings.System.FONT_SCALE
                )
            } catch (e: Throwable) {
                1.0f
            }
        }

    /**
     * Screen size = Configuration.SCREENLAYOUT_SIZE_MASK
     */
    private val screenLayoutSize: Int
        get() = when (GlobalApplication.instance.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> 1
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> 2
            Configuration.SCREENLAYOUT_SIZE_LARGE -> 3
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> 4
            else -> 0
        }
}
