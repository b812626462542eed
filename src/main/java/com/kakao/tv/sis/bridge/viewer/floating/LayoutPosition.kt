/*
 * Lists nine placements of a floating view; the two getters split each into its horizontal and
 * vertical side.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal enum class LayoutPosition {
    LEFT,
    LEFT_TOP,
    TOP,
    RIGHT_TOP,
    RIGHT,
    RIGHT_BOTTOM,
    BOTTOM,
    LEFT_BOTTOM,
    NONE;

    /**
     * TOP, BOTTOM and NONE have no horizontal side, so they map to NONE.
     */
    fun getHorizontal(): HorizontalPosition {
        return when (this) {
            LEFT_TOP, LEFT_BOTTOM, LEFT -> HorizontalPosition.LEFT
            RIGHT_TOP, RIGHT_BOTTOM, RIGHT -> HorizontalPosition.RIGHT
            else -> HorizontalPosition.NONE
        }
    }

    /**
     * LEFT, RIGHT and NONE have no vertical side, so they map to NONE.
     */
    fun getVertical(): VerticalPosition {
        return when (this) {
            TOP, LEFT_TOP, RIGHT_TOP -> VerticalPosition.TOP
            BOTTOM, LEFT_BOTTOM, RIGHT_BOTTOM -> VerticalPosition.BOTTOM
            else -> VerticalPosition.NONE
        }
    }
}
