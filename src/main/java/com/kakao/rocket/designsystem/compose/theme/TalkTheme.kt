package com.kakao.rocket.designsystem.compose.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Theme-aware lookups. Outside previews each one requires its composition local to be provided and
 * throws otherwise.
 */
object TalkTheme {
  @Composable
  @ReadOnlyComposable
  fun colorResource(@ColorRes id: Int): Color {
    // When no TalkThemeType is provided, previews fall back to plain resource lookup, while at
    // runtime this throws.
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
  @ReadOnlyComposable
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
  /**
   * Returns the dark palette whatever the current mode, with the same preview fallback.
   */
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
    return LocalTalkIsDark.current
  }
}
