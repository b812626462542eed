/*
 * Describes one drawable shown beside a text button's label, placed on the right by default, with
 * optional accessibility text.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.annotation.DrawableRes

@Suppress("NAME_SHADOWING")
data class TextButtonIcon(@DrawableRes override val resourceId: Int, override val direction: ButtonIconDirection = ButtonIconDirection.Right, override val contentDescription: String? = null) : ButtonIcon
