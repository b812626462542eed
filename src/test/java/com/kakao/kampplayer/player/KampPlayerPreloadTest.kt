package com.kakao.kampplayer.player

import android.net.Uri

import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider

import com.kakao.kampplayer.Config
import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.error.PlayerException

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.wav

/**
 * A KampPlayer's preload manager loads an item ahead of playback from a local server; made current,
 * the item plays from that load without fetching its media again.
 */
@RunWith(RobolectricTestRunner::class)
class KampPlayerPreloadTest {
    private lateinit var server: MockWebServer
    private val errors = mutableListOf<PlayerException>()

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav(durationMs = 300)))
        }
        server.start()
        val host = "${server.hostName}:${server.port}"
        KampPlayerSDK.init(ApplicationProvider.getApplicationContext(), Config(host, host, host, "test"))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun preloadedItemPlaysFromItsPreloadedSource() {
        val player = KampPlayer.Builder(ApplicationProvider.getApplicationContext())
            .handleAudioFocus(false)
            .buildExoPlayer()
            .also {
                it.addListener(object : KampPlayer.Listener {
                    override fun onPlayerError(exception: PlayerException) {
                        errors += exception
                    }
                })
            }
        val item = PlaybackItem.Builder(Uri.parse(server.url("/short/1.wav").toString()))
            .protocol(Protocol.MP4)
            .mediaId("1")
            .preloadConfig(PlaybackItem.PreloadConfig(0, 5000))
            .build()

        player.preloadManager.add(item)
        awaitUntil("the preload request", 10) { server.requestCount > 0 }
        assertNotNull(player.preloadManager[item])

        player.playList.current = item
        player.prepare()
        player.play()
        awaitUntil("the media played to its end", 10) { player.state() == Player.STATE_ENDED || errors.isNotEmpty() }

        assertTrue("errors: $errors", errors.isEmpty())
        assertEquals(Player.STATE_ENDED, player.state())
        assertEquals(1, server.requestCount)

        player.preloadManager.remove(item)
        assertNull(player.preloadManager[item])
        player.release()
    }
}
