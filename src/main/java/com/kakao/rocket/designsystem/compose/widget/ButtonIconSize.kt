package com.kakao.rocket.designsystem.compose.widget

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * 아이콘 크기 정보
 */
@Stable
data class ButtonIconSize(
    val width: Dp,
    val height: Dp,
)
