package com.kakao.tv.sis.bridge.viewer.floating

/**
 * LayoutPosition.getHorizontal returns NONE for TOP, BOTTOM and NONE.
 */
internal enum class HorizontalPosition {
    LEFT,
    RIGHT,
    NONE
}
