package com.kakao.adfit.ads.search

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.testsupport.awaitUntil
import com.kakao.adfit.ads.AdServerStandIn
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BrandSearchAdLoaderTest {
    @get:Rule
    val ads = AdServerStandIn()
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    private var loaded: BrandSearchAdBinder? = null
    private var errorCode: Int? = null

    private val listener = object : BrandSearchAdLoader.AdLoadListener {
        override fun onAdLoaded(loader: BrandSearchAdLoader, request: BrandSearchAdRequest, binder: BrandSearchAdBinder) {
            loaded = binder
        }

        override fun onAdLoadError(loader: BrandSearchAdLoader, request: BrandSearchAdRequest, errorCode: Int) {
            this@BrandSearchAdLoaderTest.errorCode = errorCode
        }

        override fun onAdLoadCanceled(loader: BrandSearchAdLoader, request: BrandSearchAdRequest) {}
    }

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true)
        activity = controller.get()
    }

    private fun ad() = ads.ad("""
        "title":"Spring sale","body":"Up to half off","profileName":"Brand",
        "callToActions":[{"text":"Open","type":"web"}],"landingUrl":"${ads.base}/landing"""")

    private fun load(keyword: String = "shoes"): BrandSearchAdLoader {
        val loader = BrandSearchAdLoader.create(activity, "unit-1")
        loader.load(BrandSearchAdRequest.Builder(keyword).build(), listener)
        awaitUntil("the ad or its error", 0) { loaded != null || errorCode != null }
        return loader
    }

    @Test
    fun adLoadsShowsAndReportsExposure() {
        ads.answer = MockResponse().setBody(ad())

        val loader = load()
        val request = ads.adRequests.poll(1, TimeUnit.SECONDS)!!
        assertEquals("unit-1", request.requestUrl!!.queryParameter("id"))
        assertEquals("shoes", request.requestUrl!!.queryParameter("ukeyword"))
        val binder = assertNotNull(loaded).let { loaded!! }
        assertEquals(false, loader.isLoading)
        assertEquals("Spring sale", binder.info.title)

        val container = FrameLayout(activity)
        val title = TextView(activity)
        container.addView(title, FrameLayout.LayoutParams(300, 100))
        activity.setContentView(container)
        binder.bind(BrandSearchAdLayout.Builder(container).setTitleView(title).build())
        assertTrue(binder.isBound)
        assertEquals("Spring sale", title.text.toString())

        // The first look counts as the impression; a second of half or more on screen as viewable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // The two reports are sent independently, so they may arrive in either order.
        assertEquals(setOf("/imp", "/view"), ads.awaitReports("/imp", "/view").toSet())
    }

    @Test
    fun serverErrorEmptyAndBrokenAnswersFail() {
        ads.answer = MockResponse().setResponseCode(500)
        load()
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        errorCode = null
        ads.answer = MockResponse().setBody("""{"id":"req-2","ads":[]}""")
        load()
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        errorCode = null
        ads.answer = MockResponse().setBody("not json")
        load()
        assertEquals(AdError.INVALID_AD.errorCode, errorCode)
        assertNull(loaded)
    }

    @Test
    fun noImpressionWhileStopped() {
        ads.answer = MockResponse().setBody(ad())
        load()
        val container = FrameLayout(activity)
        val title = TextView(activity)
        container.addView(title, FrameLayout.LayoutParams(300, 100))
        activity.setContentView(container)
        controller.pause().stop()
        loaded!!.bind(BrandSearchAdLayout.Builder(container).setTitleView(title).build())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(emptyList<String>(), ads.reported(300))
    }

    @Test
    fun loaderCreationChecksItsArguments() {
        try {
            BrandSearchAdLoader.create(activity, "  ")
            throw AssertionError("blank ad unit id accepted")
        } catch (e: IllegalArgumentException) {
        }
        controller.pause().stop().destroy()
        try {
            BrandSearchAdLoader.create(activity, "unit-1")
            throw AssertionError("destroyed owner accepted")
        } catch (e: IllegalStateException) {
        }
    }
}
