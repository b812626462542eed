/*
 * Dimension contract a button size supplies: paddings, font size, minimum height, corner radius
 * and icon padding, marked stable for Compose.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * 버튼 크기 설정 인터페이스
 */
@Stable
interface ButtonSize {
    val horizontalPadding: Dp
    val verticalPadding: Dp
    val fontSize: TextUnit
    val minHeight: Dp
    val cornerRadius: Dp
    val iconPadding: Dp
}
