package com.kakao.adfit.ads.feed

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ad.ClickRequest
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.LocalAds
import com.kakao.adfit.nativead.ModelFeedAd
import com.kakao.testsupport.awaitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FeedAdLoaderTest {
    @get:Rule
    val ads = LocalAds()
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
        activity = Robolectric.buildActivity(FragmentActivity::class.java).get()
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
    }

    /** Stores the unit's ad and returns its id. */
    private fun ad() = ads.ad("unit-1", """
        "title":"Spring sale","body":"Up to half off","callToAction":"Open","landingUrl":"${ads.base}landing",
        "dspId":"dsp-1","creativeId":"cr-1","image":{"url":"${ads.image("main.png")}","width":640,"height":320}""")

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
        val id = ad()
        val session = FeedAdSessionInfo.create()
        val request = FeedAdRequest.Builder().setPosition(3).setSessionInfo(session).build()

        assertTrue(load(loader, request))
        assertFalse(loader.isLoading)
        val feedAd = loaded!!
        assertEquals(FeedAd.Type.IMAGE, feedAd.type)
        assertEquals("cr-1", feedAd.crid)
        val first = ads.adRequest(0)
        assertEquals("unit-1", first.queryParameter("id"))
        assertEquals(3, JSONObject(first.queryParameter("feedinfo")!!).getInt("feed_position"))

        // Shown in the feed: the impression is reported once, and the next request tells the server
        // which ad was seen.
        val impression = (feedAd as ModelFeedAd).model.tracker.impressionEvent()
        impression.setRequestFactory { ClickRequest(0, 0, SystemClock.elapsedRealtime()) }
        impression.setRequestFactory { ClickRequest(0, 0, SystemClock.elapsedRealtime()) }
        assertEquals(listOf("impression $id"), (ads.awaitReports("impression $id") + ads.reported(300)).filter { it.startsWith("impression") })

        // A like goes with the seen ad; viewed contents go on their own.
        feedAd.socialEventHandler.onLike()
        session.onViewContent("post-9")
        load(loader, FeedAdRequest.Builder().setSessionInfo(session).build())
        val feedInfo = JSONObject(ads.adRequest(1).queryParameter("feedinfo")!!)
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
        ads.reported(200)
        assertEquals(emptyList<String>(), ads.server.adRequests)

        startActivity()
        ads.server.setAvailable(false)
        load(loader, request)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        // Up again, with no ad stored for the unit.
        ads.server.setAvailable(true)
        load(loader, request)
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        // An ad stored broken is answered broken.
        ads.server.addAd("unit-2", "not json")
        load(loader, request)
        assertEquals(AdError.INVALID_AD.errorCode, errorCode)
        assertNull(loaded)

        loader.destory()
        assertFalse(loader.loadAd(request, listener))
    }
}
