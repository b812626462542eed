package com.kakao.adfit.ads.search

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.testsupport.awaitUntil
import com.kakao.adfit.ads.LocalAds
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

@RunWith(RobolectricTestRunner::class)
class BrandSearchAdLoaderTest {
    @get:Rule
    val ads = LocalAds()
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

    /** Stores the unit's ad and returns its id. */
    private fun ad() = ads.ad("unit-1", """
        "title":"Spring sale","body":"Up to half off","profileName":"Brand",
        "callToActions":[{"text":"Open","type":"web"}],"landingUrl":"${ads.base}landing"""")

    private fun load(keyword: String = "shoes"): BrandSearchAdLoader {
        val loader = BrandSearchAdLoader.create(activity, "unit-1")
        loader.load(BrandSearchAdRequest.Builder(keyword).build(), listener)
        awaitUntil("the ad or its error", 0) { loaded != null || errorCode != null }
        return loader
    }

    @Test
    fun adLoadsShowsAndReportsExposure() {
        val id = ad()

        val loader = load()
        val request = ads.adRequest(0)
        assertEquals("unit-1", request.queryParameter("id"))
        assertEquals("shoes", request.queryParameter("ukeyword"))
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
        assertEquals(setOf("impression $id", "viewable $id"), ads.awaitReports("impression $id", "viewable $id").toSet())
    }

    @Test
    fun serverErrorEmptyAndBrokenAnswersFail() {
        ads.server.setAvailable(false)
        load()
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        // Up again, with no ad stored for the unit.
        errorCode = null
        ads.server.setAvailable(true)
        load()
        assertEquals(AdError.NO_AD.errorCode, errorCode)

        // An ad stored broken is answered broken.
        errorCode = null
        ads.server.addAd("unit-1", "not json")
        load()
        assertEquals(AdError.INVALID_AD.errorCode, errorCode)
        assertNull(loaded)
    }

    @Test
    fun noImpressionWhileStopped() {
        ad()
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
