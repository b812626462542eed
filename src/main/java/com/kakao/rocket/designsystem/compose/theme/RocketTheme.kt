/*
 * Exposes the theme values that the RocketTheme composable installs through composition locals,
 * readable from any composable. Each getter returns the provided value. If nothing was provided
 * and the code runs in inspection mode, as in a preview, it builds a palette or typography from
 * the current Context instead. Otherwise it fails with an error, so at runtime callers must sit
 * inside RocketTheme.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

object RocketTheme {

    /**
     * Has no preview fallback or error: outside the theme the local's default applies, so this
     * reads false.
     */
    val isDark
        @Composable
        @ReadOnlyComposable
        get() = LocalRocketIsDark.current

    val lightColorPalette: RocketColorPalette
        @Composable
        @ReadOnlyComposable
        get() {
            return LocalRocketLightColorPalette.current
                ?: if (LocalInspectionMode.current) LocalContext.current.lightColorPalette()
                else error("No LocalRocketLightColorPalette provided")
        }

    val darkColorPalette: RocketColorPalette
        @Composable
        @ReadOnlyComposable
        get() {
            return LocalRocketDarkColorPalette.current
                ?: if (LocalInspectionMode.current) LocalContext.current.darkColorPalette()
                else error("No LocalRocketDarkColorPalette provided")
        }

    val colorPalette: RocketColorPalette
        @Composable
        @ReadOnlyComposable
        get() {
            val palette = LocalRocketColorPalette.current

            return when {
                palette != null -> palette

                // With no provided palette in inspection mode, the system dark setting picks the
                // palette: dark on gives the dark palette.
                LocalInspectionMode.current -> {
                    val context = LocalContext.current
                    when {
                        isSystemInDarkTheme() -> context.darkColorPalette()
                        else -> context.lightColorPalette()
                    }
                }

                else -> error("No LocalRocketColorPalette provided")
            }
        }

    val typography: RocketTypography
        @Composable
        @ReadOnlyComposable
        get() {
            return LocalRocketTypography.current
                ?: if (LocalInspectionMode.current) rocketTypography()
                else error("No LocalRocketTypography provided")
        }
}
