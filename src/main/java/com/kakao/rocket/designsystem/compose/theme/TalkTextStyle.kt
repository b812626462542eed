/*
 * Builds the default Compose text style from the Android theme. It reads the theme's
 * textAppearance, takes that appearance's fontFamily name and wraps it as a device font family. It
 * also turns off includeFontPadding.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.content.Context
import android.graphics.Typeface

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.getResourceIdOrThrow

// Resolves the font family of the theme's text appearance, falling back to the default typeface.
private fun Context.createDeviceDefaultFontFamily(): FontFamily {
  return try {
    val textAppearanceTypedArray = theme.obtainStyledAttributes(
      intArrayOf(android.R.attr.textAppearance)
    )
    // Throws IllegalArgumentException when the theme sets no textAppearance, which sends control
    // to the Typeface.DEFAULT branch.
    val textAppearanceResourceId =
      textAppearanceTypedArray.getResourceIdOrThrow(
        0
      )
    val resolvedFontTypedArray = theme.obtainStyledAttributes(
      textAppearanceResourceId,
      intArrayOf(android.R.attr.fontFamily)
    )
    val fontFamilyName = resolvedFontTypedArray.getString(0)
    // A missing fontFamily attribute gives a null name. orEmpty passes it on as an empty family
    // name instead of taking the fallback.
    FontFamily(Font(familyName = DeviceFontFamilyName(fontFamilyName.orEmpty())))
  } catch (exception: IllegalArgumentException) {
    FontFamily(Typeface.DEFAULT)
  }
}

/**
 * A null receiver leaves fontFamily null, so the style sets no family of its own.
 */
fun Context?.getTextStyleFromThemeAttributes(): TextStyle {
  return TextStyle(
    fontWeight = FontWeight.Normal,
    fontFamily = this?.createDeviceDefaultFontFamily(),

    // Remove unnecessary line spacing at top and bottom
    platformStyle = PlatformTextStyle(includeFontPadding = false),
  )
}
