package com.kakao.adfit.nativead

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.adfit.nativead.ImageAdTrackers.Companion.applyTrackers
import com.kakao.adfit.tracking.AdItem
import com.kakao.adfit.tracking.AdTrackerSet
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SocialShareHandlerTest {
    private val server = MockWebServer()
    private lateinit var context: Context

    @Before
    fun setUp() {
        server.start()
        repeat(5) { server.enqueue(MockResponse()) }
        context = ApplicationProvider.getApplicationContext()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun handler(): SocialShareHandler {
        val set = AdTrackerSet(
            like = listOf(AdItem(server.url("/like").toString())),
            unlike = listOf(AdItem(server.url("/unlike").toString())),
            share = listOf(AdItem(server.url("/share").toString())),
        )
        return SocialShareHandler(ImageAdTrackers().applyTrackers(context, set), "https://share.example/ad")
    }

    private fun nextPath(): String? = server.takeRequest(5, TimeUnit.SECONDS)?.path

    @Test
    fun likeAndUnlikeReportOnlyAChangeToTheirTrackersWhileShareReportsEveryTime() {
        val handler = handler()

        handler.onLikeCancel()
        handler.onLike()
        handler.onLike()
        assertTrue(handler.isLiked)
        assertEquals("/like", nextPath())

        handler.onLikeCancel()
        assertFalse(handler.isLiked)
        assertEquals("/unlike", nextPath())

        handler.onShare()
        handler.onShare()
        assertEquals(listOf("/share", "/share"), List(2) { nextPath() })
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun withoutATrackerSetNothingIsSent() {
        val handler = SocialShareHandler(ImageAdTrackers().applyTrackers(context, null), "https://share.example/ad")

        handler.onLike()
        handler.onShare()

        assertTrue(handler.isLiked)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
