/*
 * Converts pixel counts to Dp by dividing by the current screen density.
 */
package com.kakao.rocket.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Pixel 값을 Dp 값 으로 변환
 */
@Composable
fun Int.toDp(): Dp {
    // Reading LocalDensity is why this must be called from a composable.
    val density = LocalDensity.current.density
    // At density 2.0, 300 px becomes 150.dp. Dividing by a Float gives a Float, so the result is
    // never truncated.
    return Dp(this / density)
}

/**
 * Same conversion for fractional pixel values.
 */
@Composable
fun Float.toDp(): Dp {
    val density = LocalDensity.current.density
    return Dp(this / density)
}
