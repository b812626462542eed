/*
 * Supplies the Talk design system to Compose. The TalkTheme composable resolves darkness from its
 * TalkThemeType and builds both color palettes, a theme-aware context, a text style, ripple and
 * selection colors. It publishes them through static composition locals inside MaterialTheme. The
 * TalkTheme object reads those locals back. Its resource and palette accessors throw when nothing
 * was provided, except in inspection mode, where they resolve straight from LocalContext. Content
 * must therefore be composed under the TalkTheme composable before it uses the object.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import com.kakao.rocket.core.designsystem.R

object TalkTheme {
  @Composable
  @ReadOnlyComposable
  fun colorResource(@ColorRes id: Int): Color {
    // Delegates to the provided theme type, passing both the plain and the theme-aware context.
    // The theme-aware context is read only when a type exists. With no type, a preview uses the
    // stock Compose lookup and anything else fails fast.
    return LocalTalkThemeType.current?.colorResource(
      LocalContext.current,
      LocalThemeAwareContext.current,
      id,
    ) ?: if (LocalInspectionMode.current) {
      androidx.compose.ui.res.colorResource(id)
    } else {
      error("No TalkThemeType provided")
    }
  }

  @Composable
  fun painterResource(@DrawableRes id: Int): Painter {
    return LocalTalkThemeType.current?.painterResource(
      LocalContext.current,
      LocalThemeAwareContext.current,
      id,
    ) ?: if (LocalInspectionMode.current) {
      androidx.compose.ui.res.painterResource(id)
    } else {
      error("No TalkThemeType provided")
    }
  }

  /**
   * In a preview with no provider, the palette follows the system dark setting rather than any
   * theme type.
   */
  val colorPalette: TalkColorPalette
    @Composable
    @ReadOnlyComposable
    get() = LocalTalkColorPalette.current ?: if (LocalInspectionMode.current) {
      if (isSystemInDarkTheme()) {
        LocalContext.current.talkDarkColorPalette()
      } else {
        LocalContext.current.talkLightColorPalette()
      }
    } else {
      error("No LocalTalkColorPalette provided")
    }
  val darkColorPalette: TalkColorPalette
    @Composable
    @ReadOnlyComposable
    get() = LocalTalkDarkColorPalette.current ?: if (LocalInspectionMode.current) {
      LocalContext.current.talkDarkColorPalette()
    } else {
      error("No LocalTalkDarkColorPalette provided")
    }
  val lightColorPalette: TalkColorPalette
    @Composable
    @ReadOnlyComposable
    get() = LocalTalkLightColorPalette.current ?: if (LocalInspectionMode.current) {
      LocalContext.current.talkLightColorPalette()
    } else {
      error("No LocalTalkLightColorPalette provided")
    }

  @Composable
  @ReadOnlyComposable
  fun isDark(): Boolean {
    // Unlike the accessors above, this never throws: outside TalkTheme it reads the default false.
    return LocalTalkIsDark.current
  }
}

internal val LocalTalkColorPalette = staticCompositionLocalOf<TalkColorPalette?> {
    null
}

internal val LocalTalkLightColorPalette = staticCompositionLocalOf<TalkColorPalette?> {
    null
}

internal val LocalTalkDarkColorPalette = staticCompositionLocalOf<TalkColorPalette?> {
    null
}

internal val LocalTalkThemeType = staticCompositionLocalOf<TalkThemeType?> {
    null
}

internal val LocalTalkIsDark = staticCompositionLocalOf { false }

/**
 * This local has no nullable default, so reading it outside TalkTheme throws at once, even in
 * previews.
 */
internal val LocalThemeAwareContext = staticCompositionLocalOf<Context> {
    error("No ThemeAwareContext provided")
}

@Composable
fun TalkTheme(
    type: TalkThemeType = if (isSystemInDarkTheme()) DarkTheme else LightTheme,
    content: @Composable () -> Unit,
) {
    val themeType = type
    val context = LocalContext.current
    // Keyed only on the type, so a new context alone does not re-run isDark. Darkness comes from
    // the type, so a type passed explicitly overrides the system setting.
    val isSystemInDarkTheme =
        remember(themeType) { themeType.isDark(context) }
    val themeAwareContext = rememberThemeAwareContext(isDark = isSystemInDarkTheme)

    // Both palettes are built once per context and both are published. Callers can then read the
    // opposite palette as well as the active one.
    val talkLightColorPalette = remember(context) { context.talkLightColorPalette() }
    val talkDarkColorPalette = remember(context) { context.talkDarkColorPalette() }

    val colors = if (isSystemInDarkTheme) {
        talkDarkColorPalette
    } else {
        talkLightColorPalette
    }

    val style = remember(context) { context.getTextStyleFromThemeAttributes() }
    // The handle uses the active palette's blue. The highlight background is read with the
    // standard colorResource, not through TalkTheme.colorResource.
    val selectionColors = TextSelectionColors(
        handleColor = colors.blue500s,
        backgroundColor = colorResource(
            id = R.color.daynight_textColorHighlight
        )
    )
    // Material gets only its stock light or dark scheme. Talk colors reach content solely through
    // the Talk locals.
    val colorScheme =
        if (isSystemInDarkTheme) darkColorScheme() else lightColorScheme()

    MaterialTheme(
        colorScheme = colorScheme,
        content = {
            CompositionLocalProvider(
                LocalTalkColorPalette provides colors,
                LocalTalkLightColorPalette provides talkLightColorPalette,
                LocalTalkDarkColorPalette provides talkDarkColorPalette,
                LocalTalkThemeType provides themeType,
                LocalTalkIsDark provides isSystemInDarkTheme,
                LocalThemeAwareContext provides themeAwareContext,
                LocalRippleConfiguration provides provideTalkRippleConfiguration(),
                LocalTextStyle provides style,
                LocalTextSelectionColors provides selectionColors,
                content = content
            )
        }
    )
}

@Composable
private fun rememberThemeAwareContext(isDark: Boolean): Context {
    val context = LocalContext.current
    // Keyed on both context and darkness, so switching to a type of the other darkness yields a
    // fresh themed context.
    return remember(context, isDark) {
        ThemeAwareContext(context, isDark)
    }
}

// Replaces only the night-mode bits of uiMode, keeping the other mode flags.
internal fun Configuration.setNightMode(isNight: Boolean) {
    // For example, uiMode 0x11 (normal type, night no) set to night gives 0x20 or (0x11 and not
    // 0x30), which is 0x21.
    uiMode = (if (isNight) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
        (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
}
