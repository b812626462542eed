package com.kakao.rocket.ui.layout

import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.kakao.rocket.model.Video
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.findView
import com.kakao.testsupport.wav
import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.R
import com.kakao.tv.player.view.models.PlayerViewState

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A post's video (a play URL with a content id) in its feed layout: the app's player loads it from the edge server
 * of the local video server, shows its cover, plays it on a tap of the cover's play button; an unknown id ends on the
 * player's error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KakaoTVObjectLayoutTest {
    @get:Rule
    val play = PlayServerStandIn()

    private fun postVideo(contentId: String): PlusFriendKakaoTVPlayerView {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = KakaoTVObjectLayout(activity, "A post's video", Video.PlayInfo("https://pf.kakao.com/_shop/vod/$contentId"),
            KakaoTVObjectLayout.KAKAOTV_TYPE.FEED, 1L)
        activity.setContentView(layout.view)
        return findView(layout.view, PlusFriendKakaoTVPlayerView::class.java)!!
    }

    @Test
    fun showsTheCoverAndPlaysTheClipOnATap() {
        play.server.addClip("77", wav(durationMs = 3000), "audio/wav")
        val player = postVideo("77")
        awaitUntil("the cover", 10, { player.playerViewModel.playerViewState.value }) {
            player.playerViewModel.playerViewState.value == PlayerViewState.Cover
        }

        player.findViewById<View>(R.id.ktv_player_cover_play_btn).performClick()
        awaitUntil("the clip playing", 10) { player.isPlaying && player.playerPresenter.playing }

        assertEquals("77", player.videoRequest?.contentId)
        assertEquals(3000L, player.duration)
    }

    @Test
    fun anUnknownContentIdShowsThePlayersError() {
        val player = postVideo("404")
        awaitUntil("the error screen", 10) { player.playerViewModel.playerViewState.value is PlayerViewState.Error }

        assertTrue(!player.isPlaying)
    }
}
