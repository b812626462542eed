/*
 * Computes the display height in pixels, either whole or minus the system bar and cutout insets.
 * It uses window metrics on Android 11 and later, and real display metrics before that. The
 * private bar-height lookups serve only as a fallback when the decor view has no root insets yet.
 */
package com.kakao.rocket.core.designsystem.util

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

object DisplayUtils {

    /**
     * 시스템 네비게이션/스테이터스 바를 제외한 디스플레이 높이
     * @param isEdgeToEdge 전체화면 보기 상태 유무(navigation bar + status bar 높이 생략)
     */
    fun getDisplayHeightExceptInsets(activity: Activity, isEdgeToEdge: Boolean = false): Int {
        var navigationBarHeight = 0
        var statuseBarHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            // Top and bottom insets combine system bars and cutout, so a bounds height of 2400
            // with top 84 and bottom 63 gives 2253.
            val cutout = windowMetrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            return if (isEdgeToEdge) {
                windowMetrics.bounds.height()
            } else {
                // 네비게이션 바 + 상태 표시 바
                windowMetrics.bounds.height() - cutout.top - cutout.bottom
            }
        } else {
            // Android 11 미만
            val decorView = activity.window.decorView
            // Root insets are null until the decor view is attached, so the heights come from the
            // platform's dimen resources instead. Each is 0 when its resource is absent.
            val insets = if (decorView.rootWindowInsets == null) {
                navigationBarHeight = getNavigationBarHeight(activity)
                statuseBarHeight = getStatusBarHeight(activity.resources)
                Insets.of(0, statuseBarHeight, 0, navigationBarHeight)
            } else {
                WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                    .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            }
            return (if (isEdgeToEdge) {
                // This branch reads Resources.getSystem() metrics rather than the real display
                // metrics used in the other branch.
                getDisplayRealHeight()
            } else {
                // 네비게이션 바 + 상태 표시 바
                val realMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getRealMetrics(realMetrics)
                realMetrics.heightPixels - insets.top - insets.bottom
            })
        }
    }

    // 디스플레이 전체 높이
    fun getDisplayRealHeight() = try {
        Resources.getSystem().displayMetrics.heightPixels
    } catch (exception: Exception) {
        // Returned only when reading the system metrics throws.
        720
    }

    // StatusBar 높이
    private fun getStatusBarHeight(resources: Resources): Int {
        // Looks the dimen up by name in the android package. An id of 0 means it was not found,
        // which gives a height of 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    // Navigation Bar 높이
    private fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }
}
