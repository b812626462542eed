package com.kakao.tv.ad

import com.kakao.testsupport.awaitUntil
import com.kakao.tv.ad.exception.KTVAdException
import com.kakao.tv.ad.model.ADBanner
import com.kakao.tv.ad.model.KTVAdControllerViewData
import com.kakao.tv.localserver.LocalVideoServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The pre-roll job against the local stand-in ad server of stubs/. */
@RunWith(RobolectricTestRunner::class)
class LocalServerAdTest {

    private val server = LocalVideoServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val events = LinkedBlockingQueue<String>()

    private val listener = object : AdEventListener {
        override fun getDeviceWidth() = 640
        override fun getDeviceHeight() = 360
        override fun isAdPlaying() = true
        override fun onChangedSMRAdBanner(adBanner: ADBanner?) {}
        override fun onChangedControllerViewData(data: KTVAdControllerViewData?) {}
        override fun onStartAdVideo(url: String) { events.add("ad $url") }
        override fun onStartContentsVideo(contentsPositionMs: Long) { events.add("contents $contentsPositionMs") }
        override fun onFinishAllAdVideo() {}
        override fun onMidRollTimeoffsets(timeoffsets: List<String>) {}
        override fun onAdSkip() {}
        override fun onInterceptException(exception: KTVAdException) = false
    }

    @Before
    fun setUp() = server.start()

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    @Test
    fun preRollThenClipWithReports() {
        val manager = AdManagerHelper.create(listener, scope)

        manager.requestVMapUrl(server.vmapUrl, "{}", "adid", false) {}
        assertEquals("ad ${server.baseUrl}/ad/media.mp4", events.poll(5, TimeUnit.SECONDS))
        manager.onImpressionAdForTracking(10000L)
        manager.onStartAdVideoForTracking()
        manager.onAdVideoCompleted()

        assertEquals("contents 0", events.poll(5, TimeUnit.SECONDS))
        awaitUntil("the three reports", 0) { server.reports.size >= 3 }
        assertEquals(setOf("/ad/report/impression", "/ad/report/start", "/ad/report/complete"), server.reports.toSet())
    }
}
