package com.kakao.adfit.ads.focus

import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdServerStandIn
import com.kakao.adfit.ads.showWindow
import com.kakao.adfit.common.MediaCache
import com.kakao.testsupport.awaitUntil
import okhttp3.mockwebserver.MockResponse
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FocusAdLoaderTest {
    @get:Rule
    val ads = AdServerStandIn()
    private lateinit var activity: FragmentActivity

    private var loaded: FocusAd? = null
    private var errorCode: Int? = null

    private val listener = object : FocusAdLoader.OnAdLoadListener {
        override fun onAdLoaded(focusAd: FocusAd) {
            loaded = focusAd
        }

        override fun onAdLoadError(errorCode: Int) {
            this@FocusAdLoaderTest.errorCode = errorCode
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
    }

    private fun ad(options: String): String {
        val base = ads.base
        return """{"id":"req-1","options":$options,"ads":[{"dspId":"dsp-1","adid":"ad-1",
            "content":"$base/content","trigger":{"id":"t-1","name":"Sale","image":"$base/icon.png"},
            "tracking":{"impression":["$base/imp"],"click":["$base/click"]}}]}"""
    }

    private fun load(loader: FocusAdLoader): Boolean {
        loaded = null
        errorCode = null
        val started = loader.loadAd(listener)
        if (started) awaitUntil("the ad or its error", 0) { loaded != null || errorCode != null }
        return started
    }

    @Test
    fun focusAdLoadsWithItsIconAndIsServedAgainFromTheCache() {
        val loader = FocusAdLoader.create(activity, activity.lifecycle, "focus-1")
        ads.answer = MockResponse().setBody(ad("""{"lifetime":60000}"""))

        assertTrue(load(loader))
        val focusAd = loaded!!
        assertEquals("Sale", focusAd.icon.name)
        assertTrue(focusAd.content.endsWith("/content"))
        assertFalse(loader.isLoading)
        assertEquals(1, ads.adRequests.size)

        // Kept for its lifetime: the next load takes it from the cache, without a request.
        assertTrue(load(loader))
        assertEquals(focusAd.adUniqueKey, loaded!!.adUniqueKey)
        assertEquals(1, ads.adRequests.size)
    }

    @Test
    fun aStoredAdIsShownAgainByANewLoaderAndReportsImpressionAndClicks() {
        ads.answer = MockResponse().setBody(ad("""{"lifetime":60000}"""))
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        val key = loaded!!.adUniqueKey

        // As after a restart: nothing in memory, the ad is read back from storage, without a request.
        MediaCache.remove("focus-3")
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        assertEquals(key, loaded!!.adUniqueKey)
        assertEquals(1, ads.adRequests.size)

        // The full view shows the ad's content page; the page posts its events through the bridge.
        val fullView = FocusAdFullView(activity)
        activity.setContentView(fullView, FrameLayout.LayoutParams(100, 100))
        shadowOf(Looper.getMainLooper()).idle()
        showWindow(fullView)
        val page = WebView(activity)
        fullView.contentView = page
        fullView.focusAd = loaded
        val bridge = shadowOf(page).getJavascriptInterface("adfit")
        bridge.javaClass.getMethod("postEvent", String::class.java, String::class.java).invoke(bridge, "click", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/click", "/imp"), ads.awaitReports("/click", "/imp").filter { it != "/icon.png" }.sorted())
    }

    @Test
    fun failedLoadsReportTheirErrorAndARequestIntervalBlocksTheNextRequest() {
        val loader = FocusAdLoader.create(activity, activity.lifecycle, "focus-2")
        ads.answer = MockResponse().setResponseCode(500)
        load(loader)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        ads.answer = MockResponse().setBody("""{"id":"req-2","ads":[]}""")
        load(loader)
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        // Without a lifetime the ad is shown once and not kept; the interval holds the next request.
        ads.answer = MockResponse().setBody(ad("""{"requestInterval":60000}"""))
        load(loader)
        assertEquals("Sale", loaded!!.icon.name)
        val sent = ads.adRequests.size
        load(loader)
        assertNull(loaded)
        assertEquals(AdError.NO_AD.errorCode, errorCode)
        assertEquals(sent, ads.adRequests.size)
    }
}
