/*
 * Resolves a button's color for its current state from color resources, and each state can
 * override the resource's alpha. getColorByState checks enabled first, so a disabled button shows
 * the disabled color even while pressed. All getters read resources through colorResource, so they
 * can only be called during composition.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Suppress("ConstructorParameterNaming", "FunctionNaming")
data class StateColor(
    @ColorRes private val normalColorId: Int,
    @ColorRes private val disabledColorId: Int,
    @ColorRes private val pressedColorId: Int? = null,
    private val normalColorAlpha: Float? = null,
    private val pressedColorAlpha: Float? = null,
    private val disabledColorAlpha: Float? = null,
) {
    @Composable
    fun normalColor(): Color = with(colorResource(normalColorId)) {
        // copy replaces only the alpha; for example, 0.4f on an opaque resource color gives 40%
        // opacity, while null keeps the resource's own alpha.
        normalColorAlpha?.let(::copy) ?: this
    }

    @Composable
    fun disabledColor(): Color = with(colorResource(disabledColorId)) {
        disabledColorAlpha?.let(::copy) ?: this
    }

    // Falls back to the normal color resource when no pressed color is set
    @Composable
    fun pressedColor(): Color = with(colorResource(pressedColorId ?: normalColorId)) {
        pressedColorAlpha?.let(::copy) ?: this
    }

    @Composable
    fun getColorByState(enabled: Boolean, pressed: Boolean): Color = when {
        enabled.not() -> disabledColor()
        pressed -> pressedColor()
        else -> normalColor()
    }
}
