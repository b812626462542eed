package com.kakao.adfit.ads.media

import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.LocalAds
import com.kakao.adfit.ads.OnLandingUrlOpenListener
import com.kakao.testsupport.awaitUntil
import org.junit.Assert.assertEquals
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
class NativeAdLoaderTest {
    @get:Rule
    val ads = LocalAds()
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var activity: FragmentActivity

    private var loaded: List<NativeAdBinder>? = null
    private var errorCode: Int? = null

    private val listener = object : NativeAdLoader.AdLoadWithRequestListener {
        override fun onAdLoaded(loader: NativeAdLoader, request: NativeAdRequest, binders: List<NativeAdBinder>) {
            loaded = binders
        }

        override fun onAdLoadError(loader: NativeAdLoader, request: NativeAdRequest, errorCode: Int) {
            this@NativeAdLoaderTest.errorCode = errorCode
        }
    }

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true)
        activity = controller.get()
    }

    /** Stores the unit's ad and returns its id. */
    private fun ad() = ads.ad("unit-1", """
        "title":"Spring sale","body":"Up to half off","callToAction":"Open","landingUrl":"${ads.base}landing",
        "image":{"url":"${ads.image("main.png")}","width":640,"height":320}""")

    private fun load(): NativeAdLoader {
        loaded = null
        errorCode = null
        val loader = NativeAdLoader(activity, "unit-1")
        loader.load(NativeAdRequest.Builder().build(), listener)
        awaitUntil("the ad or its error", 0) { loaded != null || errorCode != null }
        return loader
    }

    private class Views(activity: FragmentActivity) {
        val container = LinearLayout(activity)
        val title = TextView(activity)
        val button = Button(activity)
        val media = MediaAdView(activity)

        init {
            container.addView(title, LinearLayout.LayoutParams(300, 100))
            container.addView(button, LinearLayout.LayoutParams(300, 100))
            container.addView(media, LinearLayout.LayoutParams(300, 150))
            activity.setContentView(container, FrameLayout.LayoutParams(300, 400))
        }

        fun layout() = NativeAdLayout.Builder(container).setTitleView(title).setCallToActionButton(button)
            .setMediaAdView(media).build()
    }

    @Test
    fun adLoadsShowsAndReportsExposure() {
        val id = ad()
        val loader = load()
        assertEquals(false, loader.isLoading)
        val binder = loaded!!.single()
        assertEquals(1, binder.mediaType)

        val views = Views(activity)
        binder.bind(views.layout())
        assertTrue(binder.isBound)
        assertEquals("Spring sale", views.title.text.toString())
        assertEquals("Open", views.button.text.toString())
        assertEquals(1, views.media.mediaType)

        // Shown at all: the impression; half or more for a second: the viewable impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        ads.awaitReports("impression $id", "viewable $id")
        ads.awaitImage("main.png")
    }

    @Test
    fun loadFailsWithTheServersError() {
        ads.server.setAvailable(false)
        load()
        assertNull(loaded)
        assertEquals(AdError.HTTP_FAILED.errorCode, errorCode)

        // Up again, with no ad stored for the unit.
        ads.server.setAvailable(true)
        load()
        assertEquals(AdError.NO_AD.errorCode, errorCode)
    }

    @Test
    fun clicksWithinHalfASecondCountOnceAndABlockedAdReportsNone() {
        val id = ad()
        load()
        val binder = loaded!!.single()
        var opened = 0
        // The app opens the landing page itself, so no browser is started.
        binder.landingUrlLoadListener = OnLandingUrlOpenListener { opened++; true }
        val views = Views(activity)
        binder.bind(views.layout())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        views.button.performClick()
        views.button.performClick()
        assertEquals(listOf("click $id"), (ads.awaitReports("click $id") + ads.reported(300)).filter { it.startsWith("click") })
        assertEquals(1, opened)

        binder.block()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        views.button.performClick()
        assertEquals(emptyList<String>(), ads.reported(500).filter { it.startsWith("click") })
        assertEquals(2, opened)
    }
}
