package com.kakao.adfit.ads.feed

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.exposure.ActivityTracker
import com.kakao.adfit.nativead.ModelFeedAd
import com.kakao.testsupport.awaitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class FeedAdLoaderTest {
    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val reports = LinkedBlockingQueue<String>()
    private var answer: MockResponse = MockResponse()
    private lateinit var activity: FragmentActivity

    private var loaded: FeedAd? = null
    private var errorCode: Int? = null

    private val listener = object : FeedAdLoader.OnAdLoadListener {
        override fun onAdLoaded(feedAd: FeedAd) {
            loaded = feedAd
        }

        override fun onAdLoadError(errorCode: Int) {
            this@FeedAdLoaderTest.errorCode = errorCode
        }
    }

    @Before
    fun setUp() {
        // The stand-in ad server: the answer for ad requests, an empty 200 for images and reports.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                if (path == "/native") {
                    requests.add(request)
                    return answer
                }
                reports.add(path)
                return MockResponse()
            }
        }
        resetActivityTracker()
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        resetActivityTracker()
        server.shutdown()
    }

    /**
     * The SDK follows the activities of the application it was first set up with; each test has its
     * own application.
     */
    private fun resetActivityTracker() {
        val registered = ActivityTracker::class.java.getDeclaredField("registered")
        registered.isAccessible = true
        (registered.get(ActivityTracker) as AtomicBoolean).set(false)
    }

    private fun ad(): String {
        val base = server.url("/").toString().trimEnd('/')
        return """{"id":"req-1","options":{"dwellTime":1000,"visibleRatio":0.5},"ads":[{"id":"ad-1",
            "title":"Spring sale","body":"Up to half off","callToAction":"Open","landingUrl":"$base/landing",
            "dspId":"dsp-1","creativeId":"cr-1","image":{"url":"$base/main.png","width":640,"height":320},
            "tracking":{"impression":["$base/imp"],"viewable":["$base/view"],"click":["$base/click"]}}]}"""
    }

    private fun load(loader: FeedAdLoader, request: FeedAdRequest): Boolean {
        loaded = null
        errorCode = null
        val started = loader.loadAd(request, listener)
        if (started) awaitUntil("the ad or its error", 0) { loaded != null || errorCode != null }
        return started
    }

    private val started = ArrayList<ActivityController<FragmentActivity>>()

    private fun startActivity() {
        started.add(Robolectric.buildActivity(FragmentActivity::class.java).setup())
    }

    @Test
    fun feedAdLoadsAndItsExposureGoesIntoTheNextRequest() {
        val loader = FeedAdLoader.create(activity, "unit-1")
        startActivity()
        answer = MockResponse().setBody(ad())
        val session = FeedAdSessionInfo.create()
        val request = FeedAdRequest.Builder().setPosition(3).setSessionInfo(session).build()

        assertTrue(load(loader, request))
        assertFalse(loader.isLoading)
        val feedAd = loaded!!
        assertEquals(FeedAd.Type.IMAGE, feedAd.type)
        assertEquals("cr-1", feedAd.crid)
        val first = requests.poll(1, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("unit-1", first.queryParameter("id"))
        assertEquals(3, JSONObject(first.queryParameter("feedinfo")!!).getInt("feed_position"))

        // Shown in the feed: the impression is reported once, and the next request tells the server
        // which ad was seen.
        val impression = (feedAd as ModelFeedAd).model.tracker.impressionEvent()
        impression.setRequestFactory { ClickRequest(0, 0, SystemClock.elapsedRealtime()) }
        impression.setRequestFactory { ClickRequest(0, 0, SystemClock.elapsedRealtime()) }
        val got = ArrayList<String>()
        while (true) got.add(reports.poll(1, TimeUnit.SECONDS) ?: break)
        assertEquals(listOf("/imp"), got.filter { it == "/imp" })

        // A like goes with the seen ad; viewed contents go on their own.
        feedAd.socialEventHandler.onLike()
        session.onViewContent("post-9")
        load(loader, FeedAdRequest.Builder().setSessionInfo(session).build())
        val feedInfo = JSONObject(requests.poll(1, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("feedinfo")!!)
        val viewedAd = JSONObject(feedInfo.getString("feed_viewed_ad"))
        assertEquals("[\"cr-1\"]", viewedAd.getJSONArray("view_crids").toString())
        assertEquals("[\"cr-1\"]", viewedAd.getJSONArray("like_crids").toString())
        assertEquals("[\"post-9\"]", JSONObject(feedInfo.getString("feed_viewed_content")).getJSONArray("view_contents").toString())
        assertFalse(feedInfo.has("feed_position"))
    }

    @Test
    fun loadFailsWithTheServersErrorAndNothingGoesOutWithoutAStartedActivity() {
        val loader = FeedAdLoader.create(activity, "unit-2")
        val request = FeedAdRequest.Builder().build()
        load(loader, request)
        assertEquals(AdError.NOT_ACTIVE.errorCode, errorCode)
        assertNull(requests.poll(200, TimeUnit.MILLISECONDS))

        startActivity()
        answer = MockResponse().setResponseCode(500)
        load(loader, request)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        answer = MockResponse().setBody("""{"id":"req-2","ads":[]}""")
        load(loader, request)
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        answer = MockResponse().setBody("not json")
        load(loader, request)
        assertEquals(AdError.INVALID_AD.errorCode, errorCode)
        assertNull(loaded)

        loader.destory()
        assertFalse(loader.loadAd(request, listener))
    }
}
