package com.kakao.kampplayer.player

import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider

import com.kakao.kampplayer.Config
import com.kakao.kampplayer.KampPlayerSDK
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.kampplayer.player.error.ParseError
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.player.event.PlayerEvent
import com.kakao.kampplayer.player.event.StateEvent
import com.kakao.kampplayer.player.event.TrackEvent

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

import java.net.HttpCookie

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
 * A KampPlayer built by its Builder plays a clip served on localhost and reports state, tracks and
 * errors to its listener; its preload manager loads an item ahead of playback.
 */
@RunWith(RobolectricTestRunner::class)
class KampPlayerPlaybackTest {
    private lateinit var server: MockWebServer
    private val events = mutableListOf<PlayerEvent>()
    private val errors = mutableListOf<PlayerException>()
    private val listener = object : KampPlayer.Listener {
        override fun onPlayerEvent(event: PlayerEvent) {
            events += event
        }

        override fun onPlayerError(exception: PlayerException) {
            errors += exception
        }
    }

    @Before
    fun setUp() {
        server = MockWebServer()
        server.start()
        val host = "${server.hostName}:${server.port}"
        KampPlayerSDK.init(ApplicationProvider.getApplicationContext(), Config(host, host, host, "test"))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun playsClipFromLocalServerAndReportsStateAndTracks() {
        server.enqueue(MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav(durationMs = 300))))
        val player = buildPlayer(server.url("/clip.wav").toString())

        playToTheEnd(player)
        val states = events.filterIsInstance<StateEvent.PlaybackStateChanged>().map { it.state }
        assertEquals(listOf(Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED), states)
        assertTrue(events.filterIsInstance<StateEvent.IsPlayingChanged>().any { it.isPlaying })
        val tracks = events.filterIsInstance<TrackEvent.TracksChanged>().flatMap { it.mediaTrackGroups }
        assertTrue("tracks: $tracks", tracks.isNotEmpty())
        assertEquals(1, player.getAvailableTracks(C.TRACK_TYPE_AUDIO).size)
        assertEquals("/clip.wav", server.takeRequest().path)
        assertEquals("test", KampPlayerSDK.config.phaseName)
        player.release()
    }

    @Test
    fun reportsParseErrorForContentItCannotRead() {
        repeat(10) { server.enqueue(MockResponse().setBody("this is not a media file")) }
        val player = buildPlayer(server.url("/broken.mp4").toString())

        player.prepare()
        awaitUntil("the error", 10) { errors.isNotEmpty() }

        assertEquals("events: $events, requests: ${server.requestCount}", 1, errors.size)
        assertEquals(ParseError.ParsingContainerUnsupported, errors[0].error)
        assertEquals(Player.STATE_IDLE, player.state())
        player.release()
    }

    @Test
    fun secondPlaybackOfACachedClipIsServedFromDisk() {
        serveClip()
        val url = server.url("/vod/clip9/mp4/clip.wav").toString()
        repeat(2) {
            val player = buildPlayer(url, enableCache = true)
            player.prepare()
            player.play()
            awaitUntil("the media played to its end", 10) { player.state() == Player.STATE_ENDED || errors.isNotEmpty() }
            assertEquals(Player.STATE_ENDED, player.state())
            player.release()
        }
        assertTrue("errors: $errors", errors.isEmpty())
        assertEquals(1, server.requestCount)
        com.kakao.kampplayer.player.cache.PlayerCache.clearCache()
    }

    /** Made current, a preloaded item plays from that load without fetching its media again. */
    @Test
    fun preloadedItemPlaysFromItsPreloadedSource() {
        serveClip()
        val player = KampPlayer.Builder(ApplicationProvider.getApplicationContext())
            .handleAudioFocus(false)
            .buildExoPlayer()
            .also { it.addListener(listener) }
        val item = PlaybackItem.Builder(Uri.parse(server.url("/short/1.wav").toString()))
            .protocol(Protocol.MP4)
            .mediaId("1")
            .preloadConfig(PlaybackItem.PreloadConfig(0, 5000))
            .build()

        player.preloadManager.add(item)
        awaitUntil("the preload request", 10) { server.requestCount > 0 }
        assertNotNull(player.preloadManager[item])

        player.playList.current = item
        playToTheEnd(player)
        assertEquals(1, server.requestCount)

        player.preloadManager.remove(item)
        assertNull(player.preloadManager[item])
        player.release()
    }

    /** A start index names the item that becomes current. */
    @Test
    fun setMediaItemsWithAStartIndexMakesThatItemCurrent() {
        val player = buildPlayer(server.url("/a.wav").toString())
        val uris = listOf("/a.wav", "/b.wav").map { Uri.parse(server.url(it).toString()) }

        (player as Player).setMediaItems(uris.map { MediaItem.fromUri(it) }.toMutableList(), 1, 0L)

        assertEquals(listOf(uris[1], 2), listOf(player.playList.current?.uri, player.playList.size))
        player.release()
    }

    /** A cookie set without a path still goes with the item. */
    @Test
    fun itemKeepsACookieThatHasNoPath() {
        val cookie = HttpCookie("k", "v").apply { domain = server.hostName }

        val item = PlaybackItem.Builder(Uri.parse(server.url("/clip.wav").toString())).cookies(listOf(cookie)).build()

        assertEquals(listOf(cookie.toString()), item.cookies)
    }

    /** Plays the player's current item and checks it played to its end without an error. */
    private fun playToTheEnd(player: KampPlayer) {
        player.prepare()
        player.play()
        awaitUntil("the media played to its end", 10) { player.state() == Player.STATE_ENDED || errors.isNotEmpty() }
        assertTrue("errors: $errors", errors.isEmpty())
        assertEquals(Player.STATE_ENDED, player.state())
    }

    /** Every request gets a short clip. */
    private fun serveClip() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav(durationMs = 200)))
        }
    }

    private fun buildPlayer(url: String, enableCache: Boolean = false): KampPlayer {
        val item = PlaybackItem.Builder(Uri.parse(url)).protocol(Protocol.MP4).build()
        return KampPlayer.Builder(ApplicationProvider.getApplicationContext())
            .playList(PlayList().apply { add(item) })
            .handleAudioFocus(false)
            .enableCache(enableCache)
            .buildExoPlayer()
            .also { it.addListener(listener) }
    }

}
