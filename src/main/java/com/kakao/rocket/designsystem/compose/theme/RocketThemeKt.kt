/*
 * Declares the composition locals that carry the Rocket palettes, typography and dark flag, and
 * the RocketTheme composable that fills them. RocketTheme builds light and dark palettes from the
 * Context. It picks the active palette and the Material color scheme from the system dark setting.
 * It then provides all of these inside MaterialTheme, so the RocketTheme object's getters and
 * Material components read matching values. The palette and typography locals default to null, so
 * a read outside the theme can be detected.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * A null default lets the RocketTheme object's getters detect a missing palette and fall back or
 * fail.
 */
internal val LocalRocketColorPalette = staticCompositionLocalOf<RocketColorPalette?> {
    null
}

internal val LocalRocketLightColorPalette = staticCompositionLocalOf<RocketColorPalette?> {
    null
}

internal val LocalRocketDarkColorPalette = staticCompositionLocalOf<RocketColorPalette?> {
    null
}

internal val LocalRocketIsDark = staticCompositionLocalOf { false }

internal val LocalRocketTypography = staticCompositionLocalOf<RocketTypography?> {
    null
}

private val LocalTextStyle = compositionLocalOf { DefaultTextStyle }

@Composable
fun RocketTheme(
    isDark: Boolean = true,
    backgroundColor: Color = Color.Unspecified,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val isSystemDark = isSystemInDarkTheme()

    // Both palettes are remembered per Context, so recomposition reuses them until the Context
    // changes.
    val lightColorPalette = remember(context) { context.lightColorPalette() }
    val darkColorPalette = remember(context) { context.darkColorPalette() }
    // The active palette follows the system setting, not the isDark parameter.
    val colorPalette = when {
        isSystemDark -> darkColorPalette
        else -> lightColorPalette
    }

    val typography = remember { rocketTypography() }

    MaterialTheme(
        colorScheme = remember(context, isSystemDark) {
            when {
                isSystemDark -> context.createRocketDarkMaterialColorScheme()
                else -> context.createRocketLightMaterialColorScheme()
            }
        }
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides DefaultTextStyle,
            LocalRocketColorPalette provides colorPalette,
            LocalRocketLightColorPalette provides lightColorPalette,
            LocalRocketDarkColorPalette provides darkColorPalette,
            LocalRocketTypography provides typography,
            LocalRocketIsDark provides isSystemDark,
            LocalRippleConfiguration provides provideRocketRippleConfiguration(colorPalette),
        ) {
            // isDark only decides whether content is wrapped in a full-size Surface. When false,
            // content draws with no background of its own.
            when {
                // Note. 파라미터 배경색 미지정시 디폴트는 surface 컬러로 설정
                isDark -> Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = when {
                        // Unspecified means no color was passed, so the Material surface color is
                        // used.
                        backgroundColor != Color.Unspecified -> backgroundColor
                        else -> MaterialTheme.colorScheme.surface
                    },
                    content = content,
                )
                else -> content()
            }
        }
    }
}
