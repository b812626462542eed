/*
 * Defines a theme: implementations decide whether a Context is dark, and default Compose helpers
 * load colors and drawables, with colors resolved through a separate theme-aware context.
 */
package com.kakao.rocket.designsystem.compose.theme

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

interface TalkThemeType {
    fun isDark(context: Context): Boolean

    @SuppressLint("ComposableNaming")
    @Composable
    @ReadOnlyComposable
    fun colorResource(
        localContext: Context,
        themeAwareContext: Context,
        @ColorRes id: Int,
    ): Color {
        // Resolves the color against themeAwareContext's own resources and theme, so the result
        // follows that context's configuration.
        return Color(themeAwareContext.resources.getColor(id, themeAwareContext.theme))
    }

    @SuppressLint("ComposableNaming")
    @Composable
    fun painterResource(
        localContext: Context,
        themeAwareContext: Context,
        @DrawableRes id: Int,
    ): Painter {
        // Only the imported Compose painterResource accepts a lone id argument, so this call loads
        // through the composition's current context.
        return painterResource(id = id)
    }
}
