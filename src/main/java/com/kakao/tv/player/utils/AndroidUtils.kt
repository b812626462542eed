@file:JvmName("AndroidUtils")

package com.kakao.tv.player.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.kakao.tv.player.R

/**
 * Color Res Id 로 Color Int Value 를 반환
 */
fun Context.getColorCompat(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/**
 * Converts `dp` to pixels using the display density, rounded to the nearest integer.
 */
fun Context.dp2px(dp: Float = 1f): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Returns the pixel size of given dimension `id`.
 */
fun Context.getDimenToPixel(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

/**
 * Unlike dp2px, this returns the unrounded float pixel value.
 */
fun Context.getDp(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, resources.displayMetrics
    )
}

/**
 * Returns the screen height (px).
 */
fun Context.getScreenHeight(): Int {
    val windowService = getSystemService(Context.WINDOW_SERVICE)
    // If the service is not a WindowManager, dm is never filled and 0 is returned.
    val windowManager: WindowManager? = when (windowService) {
        is WindowManager -> {
            windowService
        }
        else -> null
    }
    val dm = DisplayMetrics()
    windowManager?.defaultDisplay?.getMetrics(dm)
    return dm.heightPixels
}

/**
 * Returns the screen width (px).
 */
fun Context.getScreenWidth(): Int {
    val windowService = getSystemService(Context.WINDOW_SERVICE)
    val windowManager: WindowManager? = when (windowService) {
        is WindowManager -> {
            windowService
        }
        else -> null
    }
    val dm = DisplayMetrics()
    // Same fallback as the height: without a WindowManager the width stays 0.
    windowManager?.defaultDisplay?.getMetrics(dm)
    return dm.widthPixels
}

/**
 * Returns `true` if the device is tablet.
 *
 * R.bool.is_tablet_screen 값을 참조한다.
 */
fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet_screen)
}

/**
 * API 33 이상에서는 타입 지정 getParcelable 을, 그 아래에서는 BundleCompat 을 사용한다.
 */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // T::class.java needs the reified type, which is why these helpers are inline.
    Build.VERSION.SDK_INT >= 33 -> getParcelable(key, T::class.java)
    else -> BundleCompat.getParcelable(this, key, T::class.java)
}

inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
    Build.VERSION.SDK_INT >= 33 -> getParcelableArrayList(key, T::class.java)
    else -> BundleCompat.getParcelableArrayList(this, key, T::class.java)
}
