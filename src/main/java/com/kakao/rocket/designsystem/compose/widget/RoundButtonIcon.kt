package com.kakao.rocket.designsystem.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

/**
 * RoundButton 전용 아이콘 정보
 */
@Stable
data class RoundButtonIcon(
    @DrawableRes override val resourceId: Int,
    override val direction: ButtonIconDirection = ButtonIconDirection.Left,
    override val contentDescription: String? = null,
) : ButtonIcon
