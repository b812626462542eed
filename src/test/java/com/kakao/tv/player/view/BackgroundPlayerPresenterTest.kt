package com.kakao.tv.player.view

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.test.core.app.ApplicationProvider

import com.kakao.tv.player.PlayServerStandIn
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.player.ExoCastPlayerManager
import com.kakao.tv.player.view.data.KTVMediaData

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

import java.io.IOException

import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.wav

/**
 * The background presenter loads a clip's play info from the local play server and plays it on the
 * ExoPlayer managers; with Cast enabled but no Cast session to be had, the clip plays locally. A
 * player that fell behind a live window is rebuilt and retried; other player errors release it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackgroundPlayerPresenterTest {
    @get:Rule
    val play = PlayServerStandIn()
    private val server get() = play.server
    private val errors = mutableListOf<Throwable>()
    private val listener = object : BackgroundPlayerPresenter.Listener {
        override fun onError(error: Throwable) {
            errors += error
        }

        override fun onChangedMediaData(mediaData: KTVMediaData) {}
    }
    private lateinit var presenter: BackgroundPlayerPresenter

    @After
    fun tearDown() {
        presenter.release()
    }

    @Test
    fun playsTheClipLocallyWhenCastIsEnabledButNoSessionIsThere() {
        server.addClip("100", wav(durationMs = 2000), "audio/wav")
        presenter = BackgroundPlayerPresenter(listener, ApplicationProvider.getApplicationContext(), enableCast = true)
        presenter.playerListener = object : SimplePlayerListener() {}

        presenter.loadVideoRequest(VideoRequest.Builder().type(VideoType.CLIP).linkId("100").build())
        awaitUntil("the video playing", 10) { (presenter.isReady && presenter.isPlaying) || errors.isNotEmpty() }

        assertTrue("errors: $errors", errors.isEmpty())
        assertTrue(presenter.playerManager is ExoCastPlayerManager)
        assertFalse(presenter.isOnRemote)
        assertTrue(presenter.duration in 1900L..2100L)
    }

    @Test
    fun aBehindLiveWindowErrorRetriesOnANewPlayerAndAnyOtherErrorReleasesIt() {
        server.addClip("100", wav(durationMs = 2000), "audio/wav")
        presenter = BackgroundPlayerPresenter(listener, ApplicationProvider.getApplicationContext())
        presenter.playerListener = object : SimplePlayerListener() {}
        presenter.loadVideoRequest(VideoRequest.Builder().type(VideoType.CLIP).linkId("100").build())
        awaitUntil("the video playing", 10) { (presenter.isReady && presenter.isPlaying) || errors.isNotEmpty() }
        val first = presenter.playerManager.getCurrentPlayer()
        assertNotNull(first)
        assertTrue(presenter.isPlaying)

        presenter.onPlayerError(
            ExoPlaybackException.createForSource(BehindLiveWindowException(), PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW), 0
        )
        awaitUntil("the player ready", 10) { presenter.isReady }

        assertTrue(presenter.hasPlayer)
        assertNotSame(first, presenter.playerManager.getCurrentPlayer())

        presenter.onPlayerError(
            ExoPlaybackException.createForSource(IOException("connection reset"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED), 0
        )

        assertFalse(presenter.hasPlayer)
        assertTrue("errors: $errors", errors.isEmpty())
    }

    @Test
    fun releaseDuringTheLoadPreparesNoPlayer() {
        server.addClip("100", wav(durationMs = 2000), "audio/wav")
        val request = VideoRequest.Builder().type(VideoType.CLIP).linkId("100").build()
        presenter = BackgroundPlayerPresenter(listener, ApplicationProvider.getApplicationContext())
        presenter.playerListener = object : SimplePlayerListener() {}
        presenter.loadVideoRequest(request)
        presenter.release()

        // A second presenter's load of the same clip, started later, marks when the first one's would have ended.
        val other = BackgroundPlayerPresenter(listener, ApplicationProvider.getApplicationContext())
        other.playerListener = object : SimplePlayerListener() {}
        other.loadVideoRequest(request)
        awaitUntil("the other video ready", 10) { other.isReady || errors.isNotEmpty() }
        other.release()

        assertFalse(presenter.hasPlayer)
        assertTrue("errors: $errors", errors.isEmpty())
    }

    @Test
    fun reportsABlockedClipAndPlaysNothing() {
        server.blockClip("404", 403, "Blocked", "The clip is blocked")
        presenter = BackgroundPlayerPresenter(listener, ApplicationProvider.getApplicationContext())

        presenter.loadVideoRequest(VideoRequest.Builder().type(VideoType.CLIP).linkId("404").build())
        awaitUntil("the error", 10) { errors.isNotEmpty() }

        assertEquals(1, errors.size)
        assertFalse(presenter.hasPlayer)
    }
}
