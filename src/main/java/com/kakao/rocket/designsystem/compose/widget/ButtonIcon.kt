/*
 * Sealed icon contract of drawable id, Left/Right side and optional label.
 */
package com.kakao.rocket.designsystem.compose.widget

sealed interface ButtonIcon {
    val resourceId: Int
    val direction: ButtonIconDirection
    val contentDescription: String?
}
