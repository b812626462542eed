package com.kakao.kampplayer.ui

import android.view.SurfaceView
import android.view.View.MeasureSpec

import androidx.test.core.app.ApplicationProvider

import com.kakao.kampplayer.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PlayerView inflates its layout (content frame, shutter, subtitles) and its frame keeps the video's
 * aspect ratio by the resize mode.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun AspectRatioFrameLayout.measured(width: Int, height: Int): Pair<Int, Int> {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
        return measuredWidth to measuredHeight
    }

    @Test
    fun inflatesItsLayoutWithASurfaceInTheContentFrame() {
        val view = PlayerView(context)

        val frame = view.findViewById<AspectRatioFrameLayout>(R.id.content_view)
        assertNotNull(frame)
        assertNotNull(view.subtitleView)
        assertTrue(frame.getChildAt(0) is SurfaceView)
        assertNotNull(view.surfaceHolder)
    }

    @Test
    fun frameFollowsTheResizeMode() {
        val frame = AspectRatioFrameLayout(context)
        frame.setAspectRatio(2f)

        assertEquals(400 to 200, frame.measured(400, 400))
        frame.setResizeMode(PlayerView.RESIZE_MODE_FIXED_HEIGHT)
        assertEquals(800 to 400, frame.measured(400, 400))
        frame.setResizeMode(PlayerView.RESIZE_MODE_ZOOM)
        assertEquals(800 to 400, frame.measured(400, 400))
        frame.setResizeMode(PlayerView.RESIZE_MODE_FILL)
        assertEquals(400 to 400, frame.measured(400, 400))
        // Without a ratio the frame takes the space it is given.
        frame.setResizeMode(PlayerView.RESIZE_MODE_FIT)
        frame.setAspectRatio(0f)
        assertEquals(400 to 300, frame.measured(400, 300))
    }
}
