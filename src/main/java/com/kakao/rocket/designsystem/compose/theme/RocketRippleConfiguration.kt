/*
 * Builds a Material 3 ripple configuration from the palette's ripple color. That color's own alpha
 * is used for the pressed, focused, dragged and hovered states alike.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun provideRocketRippleConfiguration(colorPalette: RocketColorPalette): RippleConfiguration {
    val ripple = colorPalette.ripple
    // Keyed on the alpha, so recompositions reuse the same RippleAlpha until the palette's ripple
    // alpha changes.
    val rippleAlpha = remember(ripple.alpha) {
        RippleAlpha(
            pressedAlpha = ripple.alpha,
            focusedAlpha = ripple.alpha,
            draggedAlpha = ripple.alpha,
            hoveredAlpha = ripple.alpha,
        )
    }
    return RippleConfiguration(
        color = ripple,
        rippleAlpha = rippleAlpha,
    )
}
