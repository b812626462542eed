package com.kakao.tv.player.view

import android.app.Activity

import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.error.ErrorCode
import com.kakao.tv.player.network.request.http.HttpRequest
import com.kakao.tv.player.view.controller.KakaoTVNormalController
import com.kakao.tv.player.view.models.PlayerViewState
import com.kakao.tv.player.widget.tag.QualityFlowLayout

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.kakao.testsupport.findView
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.wav

/**
 * KakaoTVPlayerView loads a clip's play info from the local play server, plays its media with the VOD
 * controller on screen, and shows the server's errors.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KakaoTVPlayerViewTest {
    @get:Rule
    val play = PlayServerStandIn()
    private val server get() = play.server
    private val states = mutableListOf<Int>()
    private val openErrors = mutableListOf<Pair<String, String?>>()
    private lateinit var view: KakaoTVPlayerView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = KakaoTVPlayerView(activity)
        activity.setContentView(view)
        view.setPlayerListener(object : SimplePlayerListener() {
            override fun onPlayerState(playerState: Int) {
                states += playerState
            }

            override fun onOpenError(errorCode: String, errorMessage: String?) {
                openErrors += errorCode to errorMessage
            }
        })
    }

    @After
    fun tearDown() {
        view.release()
    }

    @Test
    fun loadsPlayInfoFromTheServerAndPlaysTheClipWithItsController() {
        server.addClip("100", wav(durationMs = 2000), "audio/wav")

        view.loadVideoRequest(clip("100"), true)
        awaitUntil("the video playing", 10) { view.isPlaying && view.playerPresenter.playing }

        assertEquals(PlayerViewState.Video, view.playerViewModel.playerViewState.value)
        assertEquals(VideoType.CLIP, view.playerPresenter.videoType)
        assertTrue("states: $states", states.contains(3))
        assertNotNull(findView(view, KakaoTVNormalController::class.java))
        assertEquals("100", view.videoRequest?.linkId)
    }

    @Test
    fun showsARetryErrorWhenThePlayServerFails() {
        view.loadVideoRequest(clip("unknown"), true)
        awaitUntil("the error screen", 10) { view.playerViewModel.playerViewState.value is PlayerViewState.Error }

        val error = view.playerViewModel.playerViewState.value as PlayerViewState.Error.Normal
        assertEquals(ErrorCode.PARSING_ERROR, error.errorCode)
        assertTrue(openErrors.isEmpty())
        assertTrue(!view.isPlaying)
    }

    @Test
    fun showsTheServersMessageForABlockedClipAndTellsTheListener() {
        server.blockClip("200", 403, "Blocked", "This clip is blocked")

        view.loadVideoRequest(clip("200"), true)
        awaitUntil("the error screen", 10) { view.playerViewModel.playerViewState.value is PlayerViewState.Error }

        val error = view.playerViewModel.playerViewState.value as PlayerViewState.Error.Normal
        assertEquals("This clip is blocked", error.errorMessage)
        assertEquals(listOf("Blocked" to "This clip is blocked"), openErrors)
        assertEquals(null, findView(view, KakaoTVNormalController::class.java))
    }

    @Test
    fun playsThePreRollAdBeforeTheClipAndReportsIt() {
        server.setAdMedia(wav(durationMs = 1000), "audio/wav")
        server.addClipWithPreRoll("300", wav(durationMs = 2000), "audio/wav")

        view.loadVideoRequest(clip("300"), true)
        awaitUntil("the ad playing", 10) { view.isAdPlaying && view.isPlaying }
        assertTrue("states: $states", view.isAdPlaying)

        awaitUntil("the clip playing after the ad", 10) { !view.isAdPlaying && view.isPlaying }
        assertTrue(view.isPlaying)
        assertTrue(!view.isAdPlaying)
        // The ad's start and completion are reported; its impression waits for a first video frame, which the
        // audio-only test media never renders.
        awaitUntil("the ad reports", 10) { server.reports.containsAll(listOf("/ad/report/start", "/ad/report/complete")) }
        assertEquals(listOf("/ad/report/start", "/ad/report/complete"), server.reports)
    }

    @Test
    fun reservedLiveWaitsOnItsSocketAndPlaysWhenTheServerRefreshesIt() {
        val socketServer = MockWebServer()
        val received = LinkedBlockingQueue<String>()
        var liveSocket: WebSocket? = null
        socketServer.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                liveSocket = webSocket
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                received += text
            }
        }))
        socketServer.start()
        try {
            server.reserveLive("7", socketServer.url("/live").toString().replaceFirst("http", "ws"), 7)

            view.loadVideoRequest(VideoRequest.Builder().type(VideoType.LIVE).linkId("7").autoPlay(true).build(), true)
            awaitUntil("the reserved-live screen", 10) { view.playerViewModel.playerViewState.value is PlayerViewState.Error.Reserved }
            assertTrue(view.playerViewModel.playerViewState.value is PlayerViewState.Error.Reserved)

            // The reserved view's listener opens the live socket when the view resumes.
            ReservedListener(view).onResume()
            assertTrue(received.poll(5, TimeUnit.SECONDS)!!.contains("SUBSCRIBE"))

            server.addClip("7", wav(durationMs = 2000), "audio/wav")
            liveSocket!!.send("""{"event":"VIDEO_REFRESH"}""")
            awaitUntil("the video playing", 10) { view.isPlaying }

            assertTrue(view.isPlaying)
            assertTrue(view.isLive)
        } finally {
            socketServer.shutdown()
        }
    }

    @Test
    fun aPostOfParamsIsLabeledAsTheFormItIsEncodedIn() {
        val httpServer = MockWebServer()
        httpServer.enqueue(MockResponse())
        httpServer.start()
        try {
            HttpRequest.builder(httpServer.url("/log").toString()).params(mapOf("a" to "1")).method("POST").build().request()

            val posted = httpServer.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("a=1&", posted.body.readUtf8())
            assertTrue(posted.getHeader("Content-Type")!!.startsWith("application/x-www-form-urlencoded"))
        } finally {
            httpServer.shutdown()
        }
    }

    @Test
    fun qualityChosenBeforeTheQualitiesAreListedShowsSelectedOnceTheyAre() {
        val flow = QualityFlowLayout(view.context)
        flow.setSelectedIndex(1)
        flow.setQualities(listOf("720P", "1080P HD"))

        assertTrue(flow.getChildAt(1).isSelected)
        assertTrue(!flow.getChildAt(0).isSelected)
    }

    private fun clip(linkId: String): VideoRequest =
        VideoRequest.Builder().type(VideoType.CLIP).linkId(linkId).autoPlay(true).build()

}
