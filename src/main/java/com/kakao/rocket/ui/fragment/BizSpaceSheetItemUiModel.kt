/*
 * Display data for one sheet row, unselected with zero unread by default.
 */
package com.kakao.rocket.ui.fragment

data class BizSpaceSheetItemUiModel(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val isSelected: Boolean = false,
    val unreadCount: Int = 0,
)
