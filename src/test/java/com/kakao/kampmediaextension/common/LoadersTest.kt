package com.kakao.kampmediaextension.common

import android.net.Uri
import com.google.gson.JsonSyntaxException
import com.kakao.kampmediaextension.common.constant.PhaseConfig
import com.kakao.kampmediaextension.common.edge.EdgeLoader
import com.kakao.kampmediaextension.common.http.HttpException
import com.kakao.kampmediaextension.common.log.KampUpSender
import com.kakao.kampmediaextension.common.log.StatisticSender
import com.kakao.kampmediaextension.common.streamer.StreamerLoader
import com.kakao.kampmediaextension.common.streamer.model.HistoryInfo
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import kotlin.random.Random

/**
 * The loaders speak https to fixed hosts; the tests point the hosts at a local server with its own certificate.
 */
@RunWith(RobolectricTestRunner::class)
class LoadersTest {
    private val server = MockWebServer()
    private val jvmSslSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val edgeHost = PhaseConfig.EDGE_HOST

    @Before
    fun setUp() {
        // Uri.Builder encodes a port in the authority, so the server takes https' own port on a loopback address of its own.
        val host = "127.${Random.nextInt(1, 255)}.${Random.nextInt(1, 255)}.${Random.nextInt(2, 255)}"
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(host).build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        HttpsURLConnection.setDefaultSSLSocketFactory(
            HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build().sslSocketFactory())
        server.start(InetAddress.getByName(host), 443)
        PhaseConfig.EDGE_HOST = host
    }

    @After
    fun tearDown() {
        // The JVM's trust and the edge host outlive the test: later tests get them back as they were.
        HttpsURLConnection.setDefaultSSLSocketFactory(jvmSslSocketFactory)
        PhaseConfig.EDGE_HOST = edgeHost
        server.shutdown()
    }

    @Test
    fun edgeLoaderParsesStreamsProfilesDrmAndCookies() = runBlocking {
        server.enqueue(MockResponse().addHeader("Set-Cookie", "edge=abc; Path=/").setBody("""
            {"uniq_id": "u1", "vid": "v1", "is_drm": true,
             "drm": {"license_url": "https://license", "drm_type": "widevine", "token": "t"},
             "profiles": [{"name": "HIGH", "width": 1280, "height": 720, "filesize": 1000}],
             "streams": [{"status": "ok", "name": "s1", "url": "https://video/1.m3u8", "protocol": "hls", "profile": "HIGH", "low_latency": true},
                         {"status": "ok", "name": "s2", "url": "https://video/2.mpd", "protocol": "dash", "profile": "HIGH", "low_latency": false},
                         {"status": "ok", "name": "s3", "url": "x", "protocol": "teleport", "profile": "HIGH", "low_latency": false}],
             "stat": {"url": "https://stat", "event": ["start"], "interval": 10}}
        """))

        val info = EdgeLoader().load(isLive = false, id = "clip 1", tid = "t1", paramAuth = true, referer = "https://page",
            jwt = "jwt1", userAgent = "agent/1", protocols = listOf("hls", "dash"))

        assertEquals("u1", info.uniqId)
        assertEquals(listOf("s1"), info.streamMap[MediaProtocol.HLS]!!.map { it.name })
        assertEquals(listOf("s3"), info.streamMap[MediaProtocol.UNKNOWN]!!.map { it.name })
        assertTrue(info.streams!![0].lowLatency)
        assertEquals(1000L, info.profiles!![0].fileSize)
        assertEquals("widevine", info.drm!!.drmType)
        assertEquals("https://license", info.drm!!.licenseUrl)
        assertEquals(10, info.stat!!.interval)
        assertEquals("abc", info.cookies.single { it.name == "edge" }.value)
        val request = server.takeRequest()
        assertEquals("/vod/v1/src/clip%201?tid=t1&param_auth=true&protocols=hls%2Cdash", request.path)
        assertEquals("Bearer jwt1", request.getHeader("X-Kamp-Auth"))
        assertEquals("https://page", request.getHeader("referer"))
        assertEquals("agent/1", request.getHeader("User-Agent"))
    }

    @Test
    fun edgeLoaderFailsOnHttpErrorAndBadJson() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"message": "denied"}"""))
        server.enqueue(MockResponse().setBody("<html>"))
        val item = KampMediaItem.Builder(true, "live1", "t").build()
        try {
            EdgeLoader().load(item)
            fail()
        } catch (e: HttpException) {
            assertEquals(403, e.responseCode)
        }
        try {
            EdgeLoader().load(item)
            fail()
        } catch (e: JsonSyntaxException) {
        }
        assertTrue(server.takeRequest().path!!.startsWith("/live/v1/src/live1?"))
    }

    @Test
    fun streamerLoaderReadsHistoryAndClosesStream() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"type": "onair", "regdt": "2024"}, {"type": "offair"}]"""))
        server.enqueue(MockResponse().setBody("""{"message": "closed", "status": 1}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val loader = StreamerLoader()

        val history = loader.load("key/1")
        val status = loader.close("k\"1")

        assertEquals(listOf(HistoryInfo.Type.OnAir, HistoryInfo.Type.Unknown), history.map { it.type })
        assertEquals(1, status.status)
        assertEquals("/live/v1/history/key%2F1", server.takeRequest().path)
        val close = server.takeRequest()
        assertEquals("POST", close.method)
        assertEquals("{\"cast_token\": \"k\\\"1\"}", close.body.readUtf8())
        val failure = CompletableFuture<Throwable>()
        loader.load("key", { failure.complete(null) }, { failure.complete(it) })
        assertEquals(500, (failure.get(5, TimeUnit.SECONDS) as HttpException).responseCode)
    }

    @Test
    fun statSendersHandBackTheirPayload() {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(404))
        val sent = CompletableFuture<String>()
        val failed = CompletableFuture<Pair<String, Throwable>>()

        StatisticSender().send(Uri.parse(server.url("/v1/log").toString()), "{\"a\":1}", "stat-1",
            { sent.complete(it) }, { obj, e -> sent.complete("failed $obj $e") })
        assertEquals("stat-1", sent.get(5, TimeUnit.SECONDS))
        KampUpSender().send(Uri.parse(server.url("/v1/kampup").toString()), "{}", "up-1",
            { failed.complete(it to AssertionError()) }, { obj, e -> failed.complete(obj to e) })

        assertEquals("up-1", failed.get(5, TimeUnit.SECONDS).first)
        assertEquals(404, (failed.get().second as HttpException).responseCode)
        val stat = server.takeRequest()
        assertEquals("POST", stat.method)
        assertEquals("{\"a\":1}", stat.body.readUtf8())
    }
}
