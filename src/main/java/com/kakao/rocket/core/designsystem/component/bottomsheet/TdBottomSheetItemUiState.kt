/*
 * Holds the measured content, progress and empty container heights and the window insets for a
 * bottom sheet item, and derives each height with the bottom inset added only when that height is
 * positive.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import androidx.core.graphics.Insets

data class TdBottomSheetItemUiState(
    val contentContainerHeight: Int = -2,
    val progressContainerHeight: Int = 0,
    val emptyContainerHeight: Int = 0,
    val windowInsets: Insets = Insets.NONE,
    val isBottomContainerVisible: Boolean = false,
) {
    val contentContainerHeightWithInsets: Int
        get() = withBottomInset(contentContainerHeight)

    val emptyContainerHeightWithInsets: Int
        get() = withBottomInset(emptyContainerHeight)

    val progressContainerHeightWithInsets: Int
        get() = withBottomInset(progressContainerHeight)

    // 양수 높이에만 하단 inset 을 더한다.
    private fun withBottomInset(height: Int): Int {
        // With height 300 and a bottom inset of 48, the result is 348; for 0 or -2 it is 0 or -2.
        return if (height > 0) {
            height + windowInsets.bottom
        } else {
            height
        }
    }
}
