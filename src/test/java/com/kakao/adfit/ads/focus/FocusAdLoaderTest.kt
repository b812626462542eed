package com.kakao.adfit.ads.focus

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.common.MediaCache
import com.kakao.adfit.d.AdRequestClient
import com.kakao.testsupport.awaitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class FocusAdLoaderTest {
    private val server = MockWebServer()
    private val adRequests = AtomicInteger()
    private val reports = LinkedBlockingQueue<String>()
    private var answer: MockResponse = MockResponse()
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
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The stand-in ad server: the answer for ad requests, the icon, an empty 200 for reports.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/native" -> answer.also { adRequests.incrementAndGet() }
                "/icon.png" -> MockResponse().setBody(Buffer().write(png))
                else -> MockResponse().also { reports.add(request.requestUrl!!.encodedPath) }
            }
        }
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun ad(options: String): String {
        val base = server.url("/").toString().trimEnd('/')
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
        answer = MockResponse().setBody(ad("""{"lifetime":60000}"""))

        assertTrue(load(loader))
        val focusAd = loaded!!
        assertEquals("Sale", focusAd.icon.name)
        assertTrue(focusAd.content.endsWith("/content"))
        assertFalse(loader.isLoading)
        assertEquals(1, adRequests.get())

        // Kept for its lifetime: the next load takes it from the cache, without a request.
        assertTrue(load(loader))
        assertEquals(focusAd.adUniqueKey, loaded!!.adUniqueKey)
        assertEquals(1, adRequests.get())
    }

    @Test
    fun aStoredAdIsShownAgainByANewLoaderAndReportsImpressionAndClicks() {
        answer = MockResponse().setBody(ad("""{"lifetime":60000}"""))
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        val key = loaded!!.adUniqueKey

        // As after a restart: nothing in memory, the ad is read back from storage, without a request.
        MediaCache.remove("focus-3")
        assertTrue(load(FocusAdLoader.create(activity, activity.lifecycle, "focus-3")))
        assertEquals(key, loaded!!.adUniqueKey)
        assertEquals(1, adRequests.get())

        // The full view shows the ad's content page; the page posts its events through the bridge.
        val fullView = FocusAdFullView(activity)
        activity.setContentView(fullView, FrameLayout.LayoutParams(100, 100))
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's windows never report themselves visible; a started, focused activity's is.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(fullView)
        attachInfo.javaClass.getDeclaredField("mWindowVisibility").apply { isAccessible = true }.setInt(attachInfo, View.VISIBLE)
        val page = WebView(activity)
        fullView.contentView = page
        fullView.focusAd = loaded
        val bridge = shadowOf(page).getJavascriptInterface("adfit")
        bridge.javaClass.getMethod("postEvent", String::class.java, String::class.java).invoke(bridge, "click", null)
        shadowOf(Looper.getMainLooper()).idle()
        val got = ArrayList<String>()
        while (true) got.add(reports.poll(1, TimeUnit.SECONDS) ?: break)
        assertEquals(listOf("/click", "/imp"), got.sorted())
    }

    @Test
    fun failedLoadsReportTheirErrorAndARequestIntervalBlocksTheNextRequest() {
        val loader = FocusAdLoader.create(activity, activity.lifecycle, "focus-2")
        answer = MockResponse().setResponseCode(500)
        load(loader)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        answer = MockResponse().setBody("""{"id":"req-2","ads":[]}""")
        load(loader)
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        // Without a lifetime the ad is shown once and not kept; the interval holds the next request.
        answer = MockResponse().setBody(ad("""{"requestInterval":60000}"""))
        load(loader)
        assertEquals("Sale", loaded!!.icon.name)
        val sent = adRequests.get()
        load(loader)
        assertNull(loaded)
        assertEquals(AdError.NO_AD.errorCode, errorCode)
        assertEquals(sent, adRequests.get())
    }
}
