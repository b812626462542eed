package com.kakao.rocket.core.designsystem.component.bottomsheet

/**
 * Tab item with badge visibility.
 *
 * @property title tab title
 * @property isBadgeVisible badge visibility
 */
data class TabItem(
    val title: String,
    val isBadgeVisible: Boolean = false,
)
