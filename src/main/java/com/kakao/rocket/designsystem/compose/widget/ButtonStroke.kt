package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 테두리 정보
 */
@Stable
data class ButtonStroke(
    val strokeColor: StateColor,
    val strokeWidth: Dp = 1.0.dp,
)
