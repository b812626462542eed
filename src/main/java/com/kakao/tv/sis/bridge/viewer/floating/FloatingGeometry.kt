/*
 * Stateless math for the floating player: snapping a dropped box to edges or corners, re-placing
 * it when the device size changes, and fading it as it leaves the display. resolveViewPosition
 * turns a box into final coordinates plus a LayoutPosition anchor. adjustLayoutParams takes that
 * anchor and keeps the box on the same edge in the new device size.
 */
package com.kakao.tv.sis.bridge.viewer.floating

import com.kakao.tv.sis.extension.clamp
import kotlin.math.max

internal object FloatingGeometry {

    /**
     * Rounds down to a tenth within 0 to 1: 0.37 gives 0.3, negatives give 0, and 1 or more gives
     * 1.0, as does NaN, because every comparison fails.
     */
    fun computeResolvePercent(v: Float): Float = when {
        v < 0.1f -> 0f
        v < 0.2f -> 0.1f
        v < 0.3f -> 0.2f
        v < 0.4f -> 0.3f
        v < 0.5f -> 0.4f
        v < 0.6f -> 0.5f
        v < 0.7f -> 0.6f
        v < 0.8f -> 0.7f
        v < 0.9f -> 0.8f
        v < 1.0f -> 0.9f
        else -> 1.0f
    }

    fun resolveViewPosition(
        box: ViewBox,
        device: Device,
        margins: Margins,
        statusBarHeight: Int,
        snapZonePx: Int,
        currentPosition: LayoutPosition,
        videoSizeChanged: Boolean
    ): ResolvedPosition {
        val layoutX = box.x
        val layoutY = box.y
        val w = box.w
        val h = box.h
        val deviceWidth = device.width
        val deviceHeight = device.height

        // 1) 비율 변경 직후 포지션 복원
        if (videoSizeChanged) {
            // After a video size change, a box that already spans the width or height left between
            // the margins keeps its coordinates and anchor.
            val fitsW = w >= (deviceWidth - (margins.left + margins.right))
            val fitsH = h >= (deviceHeight - (margins.top + margins.bottom))

            if (fitsW || fitsH) {
                return ResolvedPosition(layoutX, layoutY, currentPosition)
            }

            // Otherwise the box is pinned back to the edges of its remembered anchor; any anchor
            // not listed gives null and falls through to snapping.
            val restored = when (currentPosition) {
                LayoutPosition.LEFT_TOP -> XY(margins.left, margins.top)
                LayoutPosition.RIGHT_TOP -> XY(deviceWidth - w - margins.right, margins.top)
                LayoutPosition.RIGHT_BOTTOM ->
                    XY(deviceWidth - w - margins.right, deviceHeight - h - statusBarHeight - margins.bottom)
                LayoutPosition.LEFT_BOTTOM ->
                    XY(margins.left, deviceHeight - h - statusBarHeight - margins.bottom)
                LayoutPosition.LEFT -> XY(margins.left, layoutY)
                LayoutPosition.RIGHT -> XY(deviceWidth - w - margins.right, layoutY)
                LayoutPosition.TOP -> XY(layoutX, margins.top)
                LayoutPosition.BOTTOM ->
                    XY(layoutX, deviceHeight - h - statusBarHeight - margins.bottom)

                else -> null
            }

            if (restored != null) {
                return ResolvedPosition(restored.x, restored.y, currentPosition)
            }
        }

        // 2) 일반 상황 - 스냅 매칭
        val isLeft = layoutX < snapZonePx
        // The bottom limit also subtracts the status bar height. With width 1080 and a 120px snap
        // zone, a 300-wide box at x 900 ends at 1200, past 960, so it counts as right.
        val isRight = (layoutX + w) > (deviceWidth - snapZonePx)
        val isTop = layoutY < snapZonePx
        val isBottom = (layoutY + h) > (deviceHeight - statusBarHeight - snapZonePx)
        // A box at least as wide or as tall as the device ignores margins and sits flush against
        // the edges.
        val isFull = (w >= deviceWidth) || (h >= deviceHeight)

        // Corners are tested before single edges, and among edges left wins over top, right and
        // bottom, so a box touching left and right but neither top nor bottom snaps LEFT.
        return when {
            isLeft && isTop -> {
                val xy = if (isFull) XY(0, 0) else XY(margins.left, margins.top)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.LEFT_TOP)
            }

            isRight && isTop -> {
                val xy = if (isFull) XY(deviceWidth - w, 0) else XY(deviceWidth - w - margins.right, margins.top)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.RIGHT_TOP)
            }

            isLeft && isBottom -> {
                val xy = if (isFull) XY(0, deviceHeight - h - statusBarHeight)
                else XY(margins.left, deviceHeight - h - statusBarHeight - margins.bottom)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.LEFT_BOTTOM)
            }

            isRight && isBottom -> {
                val xy = if (isFull) XY(deviceWidth - w, deviceHeight - h - statusBarHeight)
                else XY(deviceWidth - w - margins.right, deviceHeight - h - statusBarHeight - margins.bottom)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.RIGHT_BOTTOM)
            }

            isLeft -> {
                val xy = if (w >= deviceWidth) XY(0, layoutY) else XY(margins.left, layoutY)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.LEFT)
            }

            isTop -> {
                val xy = if (h >= deviceHeight) XY(layoutX, 0) else XY(layoutX, margins.top)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.TOP)
            }

            isRight -> {
                val xy = if (w >= deviceWidth) XY(deviceWidth - w, layoutY)
                else XY(deviceWidth - w - margins.right, layoutY)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.RIGHT)
            }

            isBottom -> {
                val xy = if (h >= deviceHeight) XY(layoutX, deviceHeight - h - statusBarHeight)
                else XY(layoutX, deviceHeight - h - statusBarHeight - margins.bottom)
                ResolvedPosition(xy.x, xy.y, LayoutPosition.BOTTOM)
            }

            else -> ResolvedPosition(layoutX, layoutY, LayoutPosition.NONE)
        }
    }

    fun adjustLayoutParams(
        prev: ViewBox,
        oldDevice: Device,
        newDevice: Device,
        margins: Margins,
        statusBarHeight: Int,
        position: LayoutPosition
    ): XY {
        val newWidth = newDevice.width.toFloat()
        val newHeight = newDevice.height.toFloat()
        val oldWidth = oldDevice.width.toFloat()
        val oldHeight = oldDevice.height.toFloat()

        val w = prev.w
        val h = prev.h

        val wF = w.toFloat()
        val hF = h.toFloat()
        val sbH = statusBarHeight.toFloat()

        // The near-fit checks compare width with device width minus the side margins, and height
        // with device height minus the status bar and the vertical margins.
        val xNearWidth = wF >= (newWidth - (margins.left + margins.right))
        val xNearHeight = hF >= (newHeight - sbH - (margins.top + margins.bottom))

        val x = when {
            // A box that nearly fills the width is centered, or placed at 0 if it is wider than
            // the device.
            xNearWidth -> if (wF >= newWidth) 0 else ((newWidth - wF) / 2f).toInt()
            else -> when (position.getHorizontal()) {
                HorizontalPosition.RIGHT -> (newWidth - wF - margins.right).toInt()
                HorizontalPosition.LEFT -> margins.left
                HorizontalPosition.NONE -> {
                    // With no horizontal anchor, the box keeps its center's relative position: x
                    // 300 and width 400 on 1080 put the center at 500, ratio 0.463, so on 2265 the
                    // center is about 1049 and x is 848, which then goes to clamp with the range
                    // inside the margins.
                    val centerX = prev.x + (wF / 2f)
                    val ratioX = (centerX / oldWidth).coerceIn(0f, 1f)
                    val targetCenterX = ratioX * newWidth
                    val newX = (targetCenterX - (wF / 2f)).toInt()
                    newX.clamp(margins.left, (newWidth - wF - margins.right).toInt())
                }
            }
        }

        val y = when {
            // Centered vertically, with y at least statusBarHeight.
            xNearHeight -> ((newHeight - hF) / 2f).toInt().coerceAtLeast(statusBarHeight)
            else -> when (position.getVertical()) {
                VerticalPosition.TOP -> margins.top
                VerticalPosition.BOTTOM -> (newHeight - hF - sbH - margins.bottom).toInt()
                VerticalPosition.NONE -> {
                    // Same center-ratio rule as for x, with the lower limit also subtracting the
                    // status bar.
                    val centerY = prev.y + (hF / 2f)
                    val ratioY = (centerY / oldHeight).coerceIn(0f, 1f)
                    val targetCenterY = ratioY * newHeight
                    val newY = (targetCenterY - (hF / 2f)).toInt()
                    newY.clamp(margins.top, (newHeight - hF - sbH - margins.bottom).toInt())
                }
            }
        }

        return XY(x, y)
    }

    fun updatePlayerAlpha(
        layout: ViewBox,
        displayRect: Rect4,
        dismissPercent: Float,
        minAlpha: Float
    ): AlphaResult {
        // Measures how far the box sticks out past the display, checking left before right and top
        // before bottom; zero when it is fully inside.
        val deltaX = when {
            displayRect.left > layout.x -> displayRect.left - layout.x
            displayRect.right >= layout.x + layout.w -> 0
            else -> (layout.x + layout.w) - displayRect.right
        }
        val deltaY = when {
            displayRect.top > layout.y -> displayRect.top - layout.y
            displayRect.bottom >= layout.y + layout.h -> 0
            else -> (layout.y + layout.h) - displayRect.bottom
        }

        val hPct = deltaX.toFloat() / layout.w
        val vPct = deltaY.toFloat() / layout.h

        // Overflow as a fraction of box size, averaged when both axes overflow.
        val calPct = when {
            hPct > 0f && vPct > 0f -> (hPct + vPct) * 0.5f
            hPct > 0f -> hPct
            vPct > 0f -> vPct
            else -> 0f
        }
        // Alpha falls twice as fast as the overflow and is floored at minAlpha: 100px out on a
        // 400-wide box gives 0.25 and alpha 0.5. Dismissal needs strictly more than
        // dismissPercent.
        val needDismissing = calPct > dismissPercent
        val alpha = max(1.0f - (calPct * 2f), minAlpha)
        return AlphaResult(alpha, needDismissing)
    }
}
