/*
 * Lets windows draw behind the status and navigation bars and chooses the bar icon appearance. It
 * also offers a DialogFragment shortcut and a helper that paints coloured protections under the
 * bars on a ProtectionLayout.
 */
package com.kakao.rocket.core.designsystem.util

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.insets.ProtectionLayout
import androidx.core.view.insets.ColorProtection
import androidx.fragment.app.DialogFragment

/**
 * Both flags default to true in night mode, which gives light bar icons over the transparent bars.
 */
fun Window.enableEdgeToEdge(
    statusBarIsDark: Boolean =
        (decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES,
    navigationBarIsDark: Boolean =
        (decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES,
) {
    // With decor fitting turned off, the content lays out under the bars. The transparent colours
    // and disabled contrast scrims then leave that content visible.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    attributes.layoutInDisplayCutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    else
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

    isStatusBarContrastEnforced = false
    isNavigationBarContrastEnforced = false

    WindowInsetsControllerCompat(this, this.decorView).also { windowInsetsController ->
        windowInsetsController.isAppearanceLightStatusBars = !statusBarIsDark
        windowInsetsController.isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}

/**
 * Unlike the Window version, the status bar defaults to dark regardless of night mode. Nothing
 * happens while the dialog or its window is null.
 */
fun DialogFragment.enableEdgeToEdge(
    statusBarIsDark: Boolean = true,
    navigationBarIsDark: Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES,
) {
    dialog?.window?.enableEdgeToEdge(statusBarIsDark, navigationBarIsDark)
}

/**
 * @see androidx.core.view.insets.ProtectionLayout
 */
fun ProtectionLayout.setProtections(
    statusBarColor: Int = Color.TRANSPARENT,
    navigationBarColor: Int = Color.TRANSPARENT,
) = runCatching {
    // Only non-transparent colours add a protection, so the two defaults pass an empty list.
    // runCatching turns any exception into a failed Result.
    val protections = buildList {
        if (statusBarColor != Color.TRANSPARENT) {
            add(
                ColorProtection(
                    WindowInsetsCompat.Side.TOP,
                    statusBarColor,
                ),
            )
        }
        if (navigationBarColor != Color.TRANSPARENT) {
            add(
                ColorProtection(
                    WindowInsetsCompat.Side.BOTTOM,
                    navigationBarColor,
                ),
            )
        }
    }
    setProtections(protections)
}
