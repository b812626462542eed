package com.kakao.adfit.ads.focus

import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.LocalAds
import com.kakao.adfit.ads.showWindow
import com.kakao.adfit.common.MediaCache
import com.kakao.testsupport.awaitUntil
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
    val ads = LocalAds()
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

    /** Stores the unit's focus ad, its answers with the given [options]; returns its id. */
    private fun ad(unit: String, options: String): String {
        ads.server.setOptions(unit, options)
        return ads.server.addAd(unit, """"dspId":"dsp-1","adid":"ad-1","content":"${ads.base}content",
            "trigger":{"id":"t-1","name":"Sale","image":"${ads.image("icon.png")}"}""")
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
        ad("focus-1", """{"lifetime":60000}""")

        assertTrue(load(loader))
        val focusAd = loaded!!
        assertEquals("Sale", focusAd.icon.name)
        assertTrue(focusAd.content.endsWith("/content"))
        assertFalse(loader.isLoading)
        assertEquals(1, ads.server.adRequests.size)

        // Kept for its lifetime: the next load takes it from the cache, without a request.
        assertTrue(load(loader))
        assertEquals(focusAd.adUniqueKey, loaded!!.adUniqueKey)
        assertEquals(1, ads.server.adRequests.size)
    }

    @Test
    fun aStoredAdIsShownAgainByANewLoaderAndReportsImpressionAndClicks() {
        val id = ad("focus-3", """{"lifetime":60000}""")
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        val key = loaded!!.adUniqueKey

        // As after a restart: nothing in memory, the ad is read back from storage, without a request.
        MediaCache.remove("focus-3")
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        assertEquals(key, loaded!!.adUniqueKey)
        assertEquals(1, ads.server.adRequests.size)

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
        assertEquals(listOf("click $id", "impression $id"), ads.awaitReports("click $id", "impression $id").sorted())
    }

    @Test
    fun failedLoadsReportTheirErrorAndARequestIntervalBlocksTheNextRequest() {
        val loader = FocusAdLoader.create(activity, activity.lifecycle, "focus-2")
        ads.server.setAvailable(false)
        load(loader)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        // Up again, with no ad stored for the unit.
        ads.server.setAvailable(true)
        load(loader)
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        // Without a lifetime the ad is shown once and not kept; the interval holds the next request.
        ad("focus-2", """{"requestInterval":60000}""")
        load(loader)
        assertEquals("Sale", loaded!!.icon.name)
        val sent = ads.server.adRequests.size
        load(loader)
        assertNull(loaded)
        assertEquals(AdError.NO_AD.errorCode, errorCode)
        assertEquals(sent, ads.server.adRequests.size)
    }
}
