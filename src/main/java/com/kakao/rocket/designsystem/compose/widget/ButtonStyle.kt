/*
 * Style contract: composable button colors and ripple settings, a context-based tint, plus
 * optional stroke and text decoration that default to null, so styles without a border or
 * decoration override neither.
 */
package com.kakao.rocket.designsystem.compose.widget

import android.content.Context
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextDecoration

/**
 * 버튼 스타일 인터페이스
 */
interface ButtonStyle {
    @Composable
    fun getButtonColors(): ButtonColors

    @Composable
    fun getRippleConfiguration(context: Context): RippleConfiguration

    fun getStroke(context: Context): ButtonStroke? = null

    fun getTintColor(context: Context): StateColor

    val textDecoration: TextDecoration? get() = null
}
