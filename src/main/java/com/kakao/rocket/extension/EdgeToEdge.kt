/*
 * Makes dialogs and windows draw edge to edge and adds colored scrims behind the system bars. The
 * DialogFragment variant forwards to the Window variant once its dialog window exists. The Window
 * variant lets content draw under the bars and cutouts, clears the bar colors and system scrims,
 * and picks the icon shade for each bar. setProtections adds a ColorProtection only for each
 * non-transparent color and returns any thrown error as a failed Result.
 */
package com.kakao.rocket.extension

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.insets.ColorProtection
import androidx.core.view.insets.Protection
import androidx.core.view.insets.ProtectionLayout
import androidx.fragment.app.DialogFragment

/**
 * statusBarIsDark defaults to true here, while navigationBarIsDark follows night mode; nothing
 * happens while the dialog or its window is null.
 */
fun DialogFragment.enableEdgeToEdge(
    statusBarIsDark: Boolean = true,
    navigationBarIsDark: Boolean = (getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
) {
    dialog?.window?.enableEdgeToEdge(
        statusBarIsDark,
        navigationBarIsDark
    )
}

/**
 * Both defaults follow the night-mode bit, so UI_MODE_NIGHT_YES counts both bars as dark.
 */
fun Window.enableEdgeToEdge(
    statusBarIsDark: Boolean = (decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    navigationBarIsDark: Boolean = (decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
) {
    // Content is no longer inset for the system bars, so views must apply the insets themselves.
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    // On API 30 and above, ALWAYS lets content extend into cutouts on every edge; older levels use
    // SHORT_EDGES.
    attributes.layoutInDisplayCutoutMode =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        } else {
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    // Turns off the automatic translucent scrim so the transparent bar colors set above stay
    // transparent.
    isStatusBarContrastEnforced = false
    isNavigationBarContrastEnforced = false

    WindowInsetsControllerCompat(this, decorView).run {
        // A light appearance means dark icons, so a dark bar (true) gets light icons.
        isAppearanceLightStatusBars = !statusBarIsDark
        isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}

// status bar 와 navigation bar 하단에 Scrim 을 깐다
fun ProtectionLayout.setProtections(
    statusBarColor: Int = Color.TRANSPARENT,
    navigationBarColor: Int = Color.TRANSPARENT
): Result<Unit> = runCatching {
    val protections = mutableListOf<Protection>()

    // Transparent means no scrim, so calling with both defaults passes an empty list.
    if (statusBarColor != Color.TRANSPARENT) {
        protections.add(ColorProtection(WindowInsetsCompat.Side.TOP, statusBarColor))
    }
    if (navigationBarColor != Color.TRANSPARENT) {
        protections.add(ColorProtection(WindowInsetsCompat.Side.BOTTOM, navigationBarColor))
    }

    // runCatching turns any exception thrown here or above into Result.failure instead of letting
    // it propagate.
    setProtections(protections)
}
