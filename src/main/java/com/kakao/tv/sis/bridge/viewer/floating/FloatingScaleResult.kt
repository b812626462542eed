/*
 * Holds the scale factor, position and size that computeScaleResult returns, despite the prev
 * prefix on the fields.
 */
package com.kakao.tv.sis.bridge.viewer.floating

internal data class FloatingScaleResult(
    val prevScaleFactor: Float,
    val prevX: Int,
    val prevY: Int,
    val prevWidth: Int,
    val prevHeight: Int,
)
