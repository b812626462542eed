package com.kakao.kampplayer.util

import android.net.Uri

import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.util.KapsUtil.asKaps
import com.kakao.kampplayer.util.KapsUtil.isKaps
import com.kakao.tv.net.exception.HttpRequestException

import kotlinx.coroutines.runBlocking

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import java.net.InetAddress

/**
 * A KAPS item asks the local KAPS server (127.0.0.1 on the item's port) for the address to play.
 */
@RunWith(RobolectricTestRunner::class)
class KapsUtilTest {
    private val server = MockWebServer()

    @Before
    fun setUp() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun tearDown() = server.shutdown()

    private fun item(port: Int = server.port, mediaId: String = "clip7") =
        PlaybackItem.Builder(Uri.parse("potplayer://kaps.local/play/kaps?auth=abc"))
            .protocol(Protocol.KAPS_DASH).mediaId(mediaId).port(port).build()

    @Test
    fun asksTheLocalServerForThePlayableAddress() {
        server.enqueue(MockResponse().setBody("http://127.0.0.1:${server.port}/clip7/manifest.mpd"))

        val converted = runBlocking { item().asKaps() }

        assertEquals("/kamplive/clip7/kamp.token?auth=abc", server.takeRequest().path)
        assertEquals("http://127.0.0.1:${server.port}/clip7/manifest.mpd", converted?.uri.toString())
        assertEquals(Protocol.KAPS_DASH, converted?.protocol)
        assertTrue(item().isKaps)
        assertFalse(PlaybackItem.Builder(Uri.parse("http://x/y.mp4")).protocol(Protocol.MP4).build().isKaps)
    }

    @Test
    fun failsOnAnErrorAnswerAndSkipsItemsWithoutPortOrId() {
        server.enqueue(MockResponse().setResponseCode(503).setBody("busy"))

        assertThrows(HttpRequestException::class.java) { runBlocking { item().asKaps() } }
        assertNull(runBlocking { item(port = -1).asKaps() })
        assertNull(runBlocking { item(mediaId = "UNKNOWN").asKaps() })
        assertEquals(1, server.requestCount)
    }
}
