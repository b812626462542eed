package com.kakao.tv.sis

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

import androidx.test.core.app.ApplicationProvider

import com.kakao.rocket.model.Video
import com.kakao.rocket.ui.layout.KakaoTVObjectLayout
import com.kakao.rocket.ui.layout.PlusFriendKakaoTVPlayerView
import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.R
import com.kakao.tv.player.model.KTVKakaoLinkData
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.sis.bridge.viewer.SisActivity
import com.kakao.tv.sis.bridge.viewer.floating.SisService
import com.kakao.tv.sis.sheet.opacity.BottomSheetDialogFragment
import com.kakao.tv.sis.utils.FloatUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

import com.kakao.testsupport.findView
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.wav
import com.kakao.testsupport.alawWav
import com.kakao.testsupport.idle
import com.kakao.testsupport.texts
import com.kakao.testsupport.touch

/**
 * The viewers of KakaoTVSis: the floating viewer (a window of SisService) and the full-screen viewer
 * (SisActivity) open with a clip's request, play it from the local play server and close; a post's video playing
 * inline, opened in the full-screen viewer, plays on there and comes back to the post when the viewer closes. The
 * full-screen viewer's more button opens its settings sheet.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KakaoTVSisViewersTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    @get:Rule
    val play = PlayServerStandIn()

    @Before
    fun setUp() {
        play.server.addClip("100", wav(durationMs = 3000), "audio/wav")
        ShadowSettings.setCanDrawOverlays(true)
        KakaoTVSis.init(object : KakaoTVSisDelegate() {
            override fun onFailedToOpenSis(activity: Activity) {}
            override fun kakaoLogin(activity: Activity) {}
            override fun onShareKakaoTVVideo(activity: Activity, kakaoLinkData: KTVKakaoLinkData, linkUrl: String) {}
            override fun startPurchase(activity: Activity, purchaseLink: String) {}
            override fun shareKakaoTalkMessage(activity: Activity, appKey: String, templateId: String, templateArgs: Map<String, String>) {}
        })
    }

    @Test
    fun floatingViewerOpensPlaysTheClipAndCloses() {
        KakaoTVSis.showFloatingViewer(app, "test", clip("100"))

        // The app's first start in a JVM starts services of its own too.
        val intent = shadowOf(app).allStartedServices.single { it.component?.className == SisService::class.java.name }
        val serviceController = Robolectric.buildService(SisService::class.java, intent).create().startCommand(0, 1)
        val service = serviceController.get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java))
        val player = awaitNotNull("the player view", 10) { windows.views.firstNotNullOfOrNull { findView(it, KakaoTVPlayerView::class.java) } }
        awaitUntil("the video playing", 10) { player.isPlaying }

        assertTrue(player.isPlaying)
        assertTrue(KakaoTVSis.isFloatingViewerShowing())
        assertEquals("100", player.videoRequest?.linkId)

        KakaoTVSis.stopFloatingViewer()
        ShadowLooper.idleMainLooper()

        assertFalse(KakaoTVSis.isFloatingViewerShowing())
        assertTrue(shadowOf(service).isStoppedBySelf)
        serviceController.destroy()
    }

    @Test
    fun fullScreenViewerOpensPlaysTheClipAndCloses() {
        KakaoTVSis.showFeaturedViewerWithVideoRequest("test", clip("100"))

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SisActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(SisActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = awaitNotNull("the player view", 10) { findView(activity.window.decorView, KakaoTVPlayerView::class.java) }
        awaitUntil("the video playing", 10) { player.isPlaying }

        assertTrue(player.isPlaying)
        assertTrue(KakaoTVSis.isFeaturedViewerShowing)

        // The viewer's close button (the player reports its click to the viewer's listener).
        player.playerListener!!.onClickCloseBtn()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertFalse(KakaoTVSis.isFeaturedViewerShowing)
    }

    @Test
    fun fullScreenViewersMoreButtonOpensItsSettingsSheet() {
        KakaoTVSis.showFeaturedViewerWithVideoRequest("test", clip("100"))
        val controller = Robolectric.buildActivity(SisActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = controller.get()
        val player = awaitNotNull("the player view", 10) { findView(activity.window.decorView, KakaoTVPlayerView::class.java) }
        awaitUntil("the video playing", 10) { player.isPlaying }

        touch(player)
        awaitNotNull("the more button", 10) { player.findViewById<View>(R.id.ktv_image_more)?.takeIf { it.isShown } }.performClick()
        idle()

        val viewer = activity.supportFragmentManager.fragments.single()
        val sheet = viewer.childFragmentManager.findFragmentByTag("ktv_setting") as BottomSheetDialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertTrue(app.getString(com.kakao.tv.sis.R.string.ktv_sis_setting_report) in texts(sheet.dialog!!.window!!.decorView))
        sheet.dismiss()
        idle()
        player.playerListener!!.onClickCloseBtn()
        idle()
        controller.pause().stop().destroy()
    }

    @Test
    fun fullScreenViewerTakesOverAPlayingPostsVideoAndClosesBackToThePost() {
        play.server.addClip("77", alawWav(30000), "audio/wav")
        val postActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = KakaoTVObjectLayout(postActivity, "A post's video", Video.PlayInfo("https://pf.kakao.com/_shop/vod/77"),
            KakaoTVObjectLayout.KAKAOTV_TYPE.FEED, 1L)
        postActivity.setContentView(layout.view)
        val post = findView(layout.view, PlusFriendKakaoTVPlayerView::class.java)!!
        awaitUntil("the post's cover", 10) { post.playerViewModel.playerViewState.value == PlayerViewState.Cover }
        post.findViewById<View>(R.id.ktv_player_cover_play_btn).performClick()
        awaitUntil("the post playing past 1 s", 10) { post.isPlaying && post.currentPosition > 1000 }

        // The inline controller's full-screen button opens the viewer with the post's player.
        post.findViewById<View>(R.id.ktv_image_full).performClick()
        idle(0)
        val position = post.currentPosition
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(SisActivity::class.java, intent).setup()
        val activity = controller.get()
        val viewer = awaitNotNull("the viewer's player", 10) { findView(activity.window.decorView, KakaoTVPlayerView::class.java) }
        awaitUntil("the viewer playing", 10) { viewer.isPlaying }

        assertTrue("${viewer.currentPosition} from $position", viewer.currentPosition >= position)
        assertEquals(PlayerViewState.Video, viewer.playerViewModel.playerViewState.value)
        assertEquals(PlayerViewState.Cover, post.playerViewModel.playerViewState.value)
        // The viewer's close button hands the player back to the post and closes the viewer.
        activity.findViewById<View>(R.id.ktv_image_close).performClick()
        idle()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertTrue(post.isPlaying)
        assertEquals(PlayerViewState.Video, post.playerViewModel.playerViewState.value)
        // Released, or the player plays on into the next test, whose clock starts over.
        post.release()
    }

    @Test
    fun fullScreenViewersVideoRatioIsTruncatedAlsoWhenItsTextHasAnExponent() {
        assertEquals(1.2345678E7f, FloatUtils.fixedFloatingPoint(1.2345678E7f), 0f)
        assertEquals(0f, FloatUtils.fixedFloatingPoint(5.0E-4f), 0f)
    }

    private fun clip(linkId: String): VideoRequest =
        VideoRequest.Builder().type(VideoType.CLIP).linkId(linkId).autoPlay(true).build()

}
