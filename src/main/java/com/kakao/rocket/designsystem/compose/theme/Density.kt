/*
 * Composable helpers that keep text size independent of the system font scale.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun FixedFontScale(content: @Composable () -> Unit) {
    val density = LocalDensity.current
    // Keeps the pixel density but fixes fontScale at 1 for everything inside content.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = 1f
        )
    ) {
        content()
    }
}

/**
 * Dividing cancels the later font scaling: at fontScale 1.5, size 15 becomes 10.sp, which renders
 * like unscaled 15sp.
 */
@Composable
fun nonScaledSp(size: Int) = (size / LocalDensity.current.fontScale).sp

@Composable
fun nonScaledSp(size: TextUnit) = (size.value / LocalDensity.current.fontScale).sp
