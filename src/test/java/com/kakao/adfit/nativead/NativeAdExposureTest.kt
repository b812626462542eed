package com.kakao.adfit.nativead

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.d.AdRequestClient
import com.kakao.adfit.d.AdRequestDispatcher
import com.kakao.adfit.d.AdResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NativeAdExposureTest {
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        server.start()
        AdRequestClient.serverUrl = server.url("/").toString()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true)
        activity = controller.get()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun answer(): String {
        val base = server.url("/").toString().trimEnd('/')
        return """{"id":"req-1","options":{"dwellTime":1000,"visibleRatio":0.5},"ads":[{"id":"ad-1",
            "title":"Spring sale","body":"Up to half off","callToAction":"Open","landingUrl":"$base/landing",
            "image":{"url":"$base/main.png","width":640,"height":320},
            "tracking":{"impression":["$base/imp"],"viewable":["$base/view"],"click":["$base/click"]}}]}"""
    }

    /** Loads the answer from the stand-in server, the way the native ad loader does. */
    private fun load(): Pair<AdResponse?, Int?> {
        var response: AdResponse? = null
        var error: Int? = null
        val client = AdRequestClient(activity).apply { setAdUnitId("unit-1") }
        AdRequestDispatcher().dispatch(client, 1, {}, { response = it }, { code, _, _ -> error = code })
        val deadline = System.currentTimeMillis() + 5_000
        while (response == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return response to error
    }

    private fun info(response: AdResponse): NativeAdInfo {
        val options = response.options
        return NativeAdInfo.create(
            activity, "unit-1", "req-1", 0, NativeAdParser.parse(response.items.first().json),
            AdInfo(options.dwellTimeMillis, options.visibleRatio), true
        )
    }

    @Test
    fun adLoadsShowsAndReportsExposure() {
        server.enqueue(MockResponse().setBody(answer()))
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val info = info(load().first!!)
        assertEquals("/native", server.takeRequest(1, TimeUnit.SECONDS)!!.requestUrl!!.encodedPath)
        assertEquals(1, info.index)

        val container = FrameLayout(activity)
        val title = TextView(activity)
        container.addView(title, FrameLayout.LayoutParams(300, 100))
        activity.setContentView(container)
        DescriptionBinderView(title, info.headline)
        ImpressionTracker(container, "test", activity.lifecycle, info.clickEvent, info.videoMeta, info.isEnabled)
        assertEquals("Spring sale", title.text.toString())

        // Shown at all: the impression; half or more for the dwell time: the viewable impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val reports = setOf(server.takeRequest(2, TimeUnit.SECONDS)?.path, server.takeRequest(2, TimeUnit.SECONDS)?.path)
        assertEquals(setOf("/imp", "/view"), reports)
        assertEquals(true, info.clickEvent.viewable().isDone())
    }

    @Test
    fun loadFailsWithoutAd() {
        server.enqueue(MockResponse().setBody("""{"id":"req-2","ads":[]}"""))
        assertEquals(AdError.NO_AD.errorCode, load().second)
        server.enqueue(MockResponse().setResponseCode(503))
        assertEquals(AdError.HTTP_FAILED.errorCode, load().second)
    }

    @Test
    fun clicksWithinHalfASecondCountOnceAndABlockedAdReportsNone() {
        server.enqueue(MockResponse().setBody(answer()))
        val info = info(load().first!!)
        server.takeRequest(1, TimeUnit.SECONDS)
        val button = TextView(activity)
        activity.setContentView(button)
        // The app takes the landing page, so no browser is started.
        ClickBinder(button, button, info.landingUrl, info.clickEvent, info.clickEvent.click().tracking(), ClickTimestamp(), { true }, {})
        server.enqueue(MockResponse())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.performClick()
        button.performClick()
        assertEquals("/click", server.takeRequest(2, TimeUnit.SECONDS)?.path)
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))

        info.clickEvent.clickRequest.provider = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        button.performClick()
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
