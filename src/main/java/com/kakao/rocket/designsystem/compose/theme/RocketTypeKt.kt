/*
 * Defines the base text style for the theme and small TextStyle extensions. Each extension returns
 * a modified copy with bold weight, a given color, an unscaled font size or a fallback font
 * family.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em

val DefaultLineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None,
)

/**
 * Line height is 1.3 times the font size, centered in the line box and not trimmed. For example, a
 * 10.sp font gets 13.sp of line height.
 */
val DefaultTextStyle = TextStyle.Default.copy(
    fontWeight = FontWeight.Normal,
    lineHeight = 1.3.em,
    platformStyle = PlatformTextStyle(),
    lineHeightStyle = DefaultLineHeightStyle
)

fun TextStyle.bold(enabled: Boolean = true): TextStyle {
    // When enabled is false the existing weight is kept, so bold(false) returns an equivalent
    // copy.
    return copy(fontWeight = when {
        enabled -> FontWeight.Bold
        else -> this.fontWeight
    })
}

fun TextStyle.color(color: Color): TextStyle {
    return copy(color = color)
}

// isBase 가 true 이면 font scale 을 적용하지 않은 fontSize 로 바꾼다.
@Composable
fun TextStyle.nonScaledSp(isBase: Boolean = true): TextStyle {
    return copy(fontSize = when {
        isBase -> nonScaledSp(fontSize)
        else -> fontSize
    })
}

/**
 * Fills in the family only when none is set; an explicit family is kept.
 */
private fun TextStyle.withFontStyle(default: FontFamily): TextStyle {
    return copy(
        fontFamily = when (fontFamily) {
            null -> default
            else -> fontFamily
        }
    )
}
