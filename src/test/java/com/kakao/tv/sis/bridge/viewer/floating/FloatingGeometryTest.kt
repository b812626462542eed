package com.kakao.tv.sis.bridge.viewer.floating

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the floating viewer's window moves by: snapping to edges, fading out, pinch scaling. */
class FloatingGeometryTest {

    private val device = Device(1080, 1920)
    private val margins = Margins(30, 30, 30, 30)

    @Test
    fun windowLetGoNearTheTopLeftSnapsIntoTheCornerInsideTheMarginsAndInTheMiddleStaysWhereItIs() {
        val snapped = FloatingGeometry.resolveViewPosition(
            ViewBox(20, 10, 540, 304), device, margins, 66, 120, LayoutPosition.NONE, false
        )
        assertEquals(ResolvedPosition(30, 30, LayoutPosition.LEFT_TOP), snapped)

        val kept = FloatingGeometry.resolveViewPosition(
            ViewBox(300, 800, 540, 304), device, margins, 66, 120, LayoutPosition.NONE, false
        )
        assertEquals(ResolvedPosition(300, 800, LayoutPosition.NONE), kept)
    }

    @Test
    fun cornerIsKeptWhenTheVideoSizeChanges() {
        // A window snapped to the bottom right keeps that corner for its new size.
        val resolved = FloatingGeometry.resolveViewPosition(
            ViewBox(0, 0, 302, 537), device, margins, 66, 120, LayoutPosition.RIGHT_BOTTOM, true
        )
        assertEquals(ResolvedPosition(1080 - 302 - 30, 1920 - 537 - 66 - 30, LayoutPosition.RIGHT_BOTTOM), resolved)
    }

    @Test
    fun windowDraggedHalfOffTheScreenIsDismissedOnRelease() {
        val screen = Rect4(0, 0, 1080, 1854)
        val inside = FloatingGeometry.updatePlayerAlpha(ViewBox(100, 100, 400, 200), screen, 0.3f, 0.3f)
        assertEquals(1f, inside.alpha, 0f)
        assertFalse(inside.needDismissing)

        // 200 of 400 px past the right edge: half out, faded to the floor and past the threshold.
        val out = FloatingGeometry.updatePlayerAlpha(ViewBox(880, 100, 400, 200), screen, 0.3f, 0.3f)
        assertEquals(0.3f, out.alpha, 0f)
        assertTrue(out.needDismissing)
    }

    @Test
    fun pinchBelowTheMinimumIsDampedAndAboveTheMaximumIsCapped() {
        val damped = computeScaleResult(540, 304, 0.9f, MAX_SCALE_FACTOR, MIN_SCALE_FACTOR, 540, 304, 100, 100, 1080, 1920, 66)
        assertEquals(0.97f, damped.prevScaleFactor, 0.0001f)

        val capped = computeScaleResult(540, 304, 3f, MAX_SCALE_FACTOR, MIN_SCALE_FACTOR, 540, 304, 100, 100, 1080, 1920, 66)
        assertEquals(MAX_SCALE_FACTOR, capped.prevScaleFactor, 0f)
        assertEquals(1080, capped.prevWidth)
        assertEquals(608, capped.prevHeight)
    }
}
