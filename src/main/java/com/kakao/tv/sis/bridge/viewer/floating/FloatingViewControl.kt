/*
 * Declares the window geometry and actions that a floating view exposes. It also defines
 * computeScaleResult, which turns a pinch scale candidate into a clamped scale, a new size and a
 * repositioned origin. The FloatingScaleResult it returns is the type that applyScale accepts.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import kotlin.math.roundToInt

internal interface FloatingViewControl {
    val prevX: Int
    val prevY: Int
    val prevWidth: Int
    val prevHeight: Int
    val prevScaleFactor: Float
    val viewWidth: Int
    val viewHeight: Int
    val deviceWidth: Int
    val deviceHeight: Int
    val statusBarHeight: Int
    val snapZonePx: Int
    val aspectRatio: Float
    val lastOrientation: Int
    val position: LayoutPosition
    var isScaling: Boolean

    fun moveTo(x: Int, y: Int)
    fun moveAndResize(x: Int, y: Int, width: Int, height: Int)
    fun applyScale(result: FloatingScaleResult)
    fun applyScaleEnd()
    fun applyScroll(
        prevX: Int,
        prevY: Int
    ): com.kakao.tv.sis.bridge.viewer.floating.AlphaResult

    /** Enforce size/scale invariants. */
    fun ensureSize()
}

/**
 * Compute the clamped scale together with the resulting position and size.
 */
internal fun computeScaleResult(
    rawWidth: Int,
    rawHeight: Int,
    scaleCandidate: Float,
    maxScaleFactor: Float,
    effectiveMinScale: Float,
    currentWidth: Int,
    currentHeight: Int,
    currentX: Int,
    currentY: Int,
    deviceWidth: Int,
    deviceHeight: Int,
    statusBarHeight: Int,
): FloatingScaleResult {
    // Below the minimum, the scale stretches with resistance instead of stopping: the overshoot is
    // damped to 30% and floored at 0.15 under the minimum. With a minimum of 1 and a candidate of
    // 0.9, the result is 0.97; with a candidate of 0.5, it is 0.85. Above the maximum, the scale
    // is clamped hard.
    val clamped = when {
        scaleCandidate < effectiveMinScale -> {
            val over = effectiveMinScale - scaleCandidate
            val dampened = effectiveMinScale - over * 0.3f
            dampened.coerceAtLeast(effectiveMinScale - 0.15f)
        }
        scaleCandidate > maxScaleFactor -> maxScaleFactor
        else -> scaleCandidate
    }

    val nw = (rawWidth * clamped).roundToInt()
    val nh = (rawHeight * clamped).roundToInt()

    // A zero current size falls back to the new size, which makes the centering shift zero.
    val pw = if (currentWidth > 0) currentWidth else nw
    val ph = if (currentHeight > 0) currentHeight else nh

    // Shifts left by half the growth to keep the center in place. For example, x 100, width
    // 200→300 gives 50. The result is then kept within 0..deviceWidth using the previous width.
    var px = currentX - ((nw - pw) * 0.5f).roundToInt()
    if (px < 0) px = 0
    val pr = px + pw
    val dw = deviceWidth
    if (pr > dw) px = dw - pw

    var py = currentY
    // Vertical recentering is skipped when the window is at or above -statusBarHeight. The bottom
    // clamp uses the screen height minus the status bar.
    if (py > -statusBarHeight) {
        py -= ((nh - ph) * .5f).roundToInt()
    }
    val pb = py + ph
    val dh = deviceHeight - statusBarHeight
    if (pb > dh) py = deviceHeight - ph - statusBarHeight

    // The position is clamped against the previous size, while the width and height returned are
    // the new ones.
    return FloatingScaleResult(clamped, px, py, nw, nh)
}
