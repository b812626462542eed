package com.kakao.fingerdraw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FingerDrawViewTest {
    private lateinit var view: FingerDrawView
    private val states = mutableListOf<Triple<Boolean, Boolean, Boolean>>()

    @Before
    fun setUp() {
        view = FingerDrawView(ApplicationProvider.getApplicationContext())
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        // the drawing bitmaps are made on the first draw
        view.draw(Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)))
        view.setDrawStateChangeListener(object : FingerDrawView.DrawStateChangeListener {
            override fun onDrawStateChangeListener(canUndo: Boolean, canRedo: Boolean, isEmpty: Boolean) {
                states.add(Triple(canUndo, canRedo, isEmpty))
            }

            override fun onErrorCreateCanvas() = throw AssertionError("no canvas")
        })
    }

    private fun stroke(fromX: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        val events = listOf(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0)) +
            (1..5).map { MotionEvent.obtain(time, time + it * 10, MotionEvent.ACTION_MOVE, fromX + it * 20, y, 0) } +
            MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, fromX + 100, y, 0)
        events.forEach { view.onTouchEvent(it) }
    }

    @Test
    fun drawsUndoesAndRedoesStrokes() {
        assertTrue(view.isEmpty())

        stroke(50f, 100f)

        assertEquals(1, view.strokesCount)
        assertFalse(view.isEmpty())
        assertTrue(view.isChanged())
        assertEquals(Triple(true, false, false), states.last())
        view.undo()
        assertTrue(view.isEmpty())
        assertEquals(Triple(false, true, true), states.last())
        view.redo()
        assertFalse(view.isEmpty())
    }

    @Test
    fun erasesWithItsOwnStroke() {
        stroke(50f, 100f)
        view.setEraserMode()

        stroke(40f, 100f)

        assertTrue(view.path == null)
        assertEquals(2, view.strokesCount)
        view.undo()
        assertEquals(Triple(true, true, false), states.last())
    }

    @Test
    fun newStrokeDropsRedoAndOldestStrokesStayAfterFiftyUndos() {
        stroke(50f, 100f)
        view.undo()
        stroke(50f, 200f)
        // the undone stroke is gone, so nothing is left to redo
        assertEquals(Triple(true, false, false), states.last())

        repeat(50) { stroke(50f, 300f) }
        repeat(60) { view.undo() }

        // the history keeps 50 strokes; the oldest went into the base bitmap, which undo cannot remove
        assertEquals(1, view.totalBasePath)
        assertFalse(view.isEmpty())
    }

    @Test
    fun exportsADrawingOverAPhoto() {
        view.setBgPhoto(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888), 0f)
        stroke(50f, 100f)

        val result = view.getBitmap()

        assertEquals(view.canvasBitmap.width, result.width)
    }

    @Test
    fun resetByUserClearsEverything() {
        stroke(50f, 100f)

        view.reset()

        assertTrue(view.isEmpty())
        assertEquals(1, view.resetCount)
        assertEquals(Triple(false, false, true), states.last())
    }
}
