package com.kakao.rocket.ui.layout

import androidx.appcompat.app.AppCompatActivity

import com.kakao.rocket.model.Video
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.findView
import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.view.models.PlayerViewState

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A post's video (a play URL with a content id) in its feed layout: the app's player asks the edge server of the
 * local video server for it; an unknown id ends on the player's error.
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
    fun anUnknownContentIdShowsThePlayersError() {
        val player = postVideo("404")
        awaitUntil("the error screen", 10) { player.playerViewModel.playerViewState.value is PlayerViewState.Error }

        assertTrue(!player.isPlaying)
    }
}
