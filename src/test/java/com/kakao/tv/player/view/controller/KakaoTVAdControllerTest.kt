package com.kakao.tv.player.view.controller

import android.app.Activity
import android.view.View


import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.view.player.PlayerSettings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The ad controller picks its behavior from the player type: in a feed player a paused ad shows the
 * play button over a dim and a playing ad hides both.
 */
@RunWith(RobolectricTestRunner::class)
class KakaoTVAdControllerTest {
    private lateinit var controller: KakaoTVAdController

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller = KakaoTVAdController(activity)
        activity.setContentView(controller)
    }

    @Test
    fun feedAdShowsThePlayButtonOverADimOnlyWhilePaused() {
        controller.onStartWithPaused(settings(KakaoTVEnums.PlayerType.FEED))
        val playPause = controller.findViewById<View>(R.id.ktv_button_play_pause)
        val dim = controller.findViewById<View>(R.id.ktv_view_dim)

        controller.onPause()
        assertEquals(View.VISIBLE, playPause.visibility)
        assertEquals(View.VISIBLE, dim.visibility)
        assertFalse(playPause.isSelected)

        controller.onStart(true)
        assertEquals(View.GONE, playPause.visibility)
        assertEquals(View.GONE, dim.visibility)
        assertTrue(playPause.isSelected)
    }

    private fun settings(type: KakaoTVEnums.PlayerType): PlayerSettings =
        PlayerSettings.Builder().playerType(type).build()
}
