package com.kakao.shortform.view

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider

import com.kakao.shortform.data.domain.ListItem
import com.kakao.tv.localserver.LocalVideoServer
import com.kakao.tv.net.request.HttpClient
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.phase.PhaseData
import com.kakao.tv.player.view.KakaoTVPlayerView

import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import java.util.concurrent.CopyOnWriteArrayList
import com.kakao.testsupport.findView
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.awaitNotNull
import com.kakao.testsupport.onWifi
import com.kakao.testsupport.wav

/**
 * The short-form feed binds a video item: it asks the play host for the item's token (over https), resolves
 * the token's content on the edge server (https) and plays the current item's media.
 */
@RunWith(RobolectricTestRunner::class)
class ShortFormViewTest {
    private val certificate = HeldCertificate.Builder()
        .addSubjectAlternativeName("127.0.0.1")
        .addSubjectAlternativeName("localhost")
        .build()
    private val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
    private val clientCertificates = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()

    /** The play host (token) and the edge server, both over TLS. */
    private val secureServer = MockWebServer()
    /** The media, over plain HTTP. */
    private val mediaServer = LocalVideoServer()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun setUp() {
        mediaServer.start()
        mediaServer.addClip("c-77", wav(durationMs = 2000), "audio/wav")
        secureServer.useHttps(serverCertificates.sslSocketFactory(), false)
        secureServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val path = request.requestUrl?.encodedPath ?: ""
                return when {
                    path == "/api/play/edge/vod/v1" ->
                        json("""{"id":"c-77","tid":"tid-77","token":"jwt-77"}""")
                    path == "/vod/v1/src/c-77" -> json(
                        """{"vid":"c-77","status":"complete","streams":[{"status":"ok","name":"main",""" +
                            """"url":"${mediaServer.baseUrl}/media/c-77","protocol":"mp4","profile":"main"}]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        secureServer.start()
        onWifi()
        // The SDK's hosts (play host, edge host) point at the local TLS server before the SDK reads them.
        PhaseData.localHost = "https://127.0.0.1:${secureServer.port}"
        KakaoTVSDK.init(ApplicationProvider.getApplicationContext(), "test", "real")
        // The test's own trust: the SDK's HTTP client trusts the local server's certificate.
        setSdkClient(
            HttpClient.create().newBuilder()
                .sslSocketFactory(clientCertificates.sslSocketFactory(), clientCertificates.trustManager)
                .build()
        )
    }

    @After
    fun tearDown() {
        setSdkClient(null)
        PhaseData.localHost = null
        secureServer.shutdown()
        mediaServer.shutdown()
    }

    @Test
    fun bindsAVideoItemAsksForItsTokenAndPlaysIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ShortFormView(activity)
        activity.setContentView(view)
        view.setPaging(activity) {}

        view.addAll(listOf(ListItem.Vid("v1", null, null, null)))
        val player = awaitNotNull("the player view", 10) { findView(view, KakaoTVPlayerView::class.java) }
        awaitUntil("the video playing", 10) { player.isPlaying }

        assertTrue(
            "requests ${requests.map { it.path }}, ready ${player.isReady}, state ${player.playerViewModel.playerViewState.value}",
            player.isPlaying
        )
        val token = requests.first { it.requestUrl?.encodedPath == "/api/play/edge/vod/v1" }
        assertEquals("GET", token.method)
        val edge = requests.first { it.requestUrl?.encodedPath == "/vod/v1/src/c-77" }
        assertEquals("tid-77", edge.requestUrl?.queryParameter("tid"))
        assertEquals("c-77", player.videoRequest?.contentId)
        assertEquals("jwt-77", player.videoRequest?.jwt)
    }

    private fun setSdkClient(client: OkHttpClient?) {
        HttpClient::class.java.getDeclaredField("client").apply { isAccessible = true }.set(HttpClient, client)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

}
