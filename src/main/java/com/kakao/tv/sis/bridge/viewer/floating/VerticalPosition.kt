/*
 * Vertical side that getVertical reports for a LayoutPosition, or NONE.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal enum class VerticalPosition {
    TOP,
    BOTTOM,
    NONE
}
