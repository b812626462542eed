/*
 * Holds a square button's icon: a drawable resource, a direction defaulting to Left, an optional
 * content description and an optional size, implementing ButtonIcon.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class SquareButtonIcon(
    @DrawableRes override val resourceId: Int,
    override val direction: ButtonIconDirection = ButtonIconDirection.Left,
    override val contentDescription: String? = null,
    val size: ButtonIconSize? = null
) : ButtonIcon
