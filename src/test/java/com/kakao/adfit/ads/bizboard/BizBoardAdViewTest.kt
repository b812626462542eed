package com.kakao.adfit.ads.bizboard

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.d.AdRequestClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BizBoardAdViewTest {
    private val server = MockWebServer()
    private val reports = LinkedBlockingQueue<String>()
    private var answer: MockResponse = MockResponse()
    private lateinit var activity: FragmentActivity
    private lateinit var view: BizBoardAdView

    private var loads = 0
    private var clicks = 0
    private var hiddenWith: String? = null

    @Before
    fun setUp() {
        // The stand-in ad server: the answer for ad requests, an empty 200 for images and reports.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/native") return answer
                reports.add(path)
                return MockResponse()
            }
        }
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
        view = BizBoardAdView(activity)
        view.setAdUnitId("bizboard-1")
        view.setOnAdLoadListener { loads++ }
        view.setOnAdClickListener { clicks++ }
        view.setOnAdHideButtonClickListener { _, feedbackUrl -> hiddenWith = feedbackUrl }
        activity.setContentView(view, FrameLayout.LayoutParams(300, 75))
    }

    @After
    fun tearDown() {
        view.destroy()
        server.shutdown()
    }

    private fun ad(): String {
        val base = server.url("/").toString().trimEnd('/')
        return """{"id":"req-1","options":{"dwellTime":1000,"visibleRatio":0.5},"ads":[{"id":"ad-1",
            "landingUrl":"$base/landing","feedbackUrl":"$base/feedback",
            "image":{"url":"$base/board.png","width":1029,"height":258},
            "tracking":{"impression":["$base/imp"],"viewable":["$base/view"],"click":["$base/click"]}}]}"""
    }

    private fun loadAd() {
        view.loadAd()
        val deadline = System.currentTimeMillis() + 3_000
        while (loads == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun reported(timeoutMillis: Long = 1_500): List<String> {
        val paths = ArrayList<String>()
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            reports.poll(20, TimeUnit.MILLISECONDS)?.let { paths.add(it) }
        }
        return paths
    }

    private fun hideButton(): View = view.getChildAt(1)

    @Test
    fun bizBoardLoadsShowsAndReportsExposureAndClicks() {
        answer = MockResponse().setBody(ad())
        loadAd()
        assertEquals(1, loads)
        assertEquals(View.VISIBLE, hideButton().visibility)

        // Shown at all: the impression; half or more for a second: the viewable impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val got = reported()
        assertTrue(got.toString(), got.containsAll(setOf("/imp", "/view", "/board.png")))

        view.getChildAt(0).performClick()
        assertEquals(listOf("/click"), reported(500).filter { it == "/click" })
        assertEquals(1, clicks)

        hideButton().performClick()
        assertTrue(hiddenWith!!.endsWith("/feedback"))
    }

    @Test
    fun failedOrBlockedLoadShowsNoAdAndPausedLoadWaitsForResume() {
        answer = MockResponse().setResponseCode(500)
        loadAd()
        assertEquals(0, loads)
        assertEquals(View.GONE, hideButton().visibility)

        answer = MockResponse().setBody(ad())
        view.pause()
        loadAd()
        assertEquals(0, loads)
        view.resume()
        loadAd()
        assertEquals(1, loads)

        // A blocked ad still opens its page but reports no click.
        view.blockAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        reported(200)
        view.getChildAt(0).performClick()
        assertFalse(reported(500).contains("/click"))
        assertEquals(1, clicks)
    }
}
