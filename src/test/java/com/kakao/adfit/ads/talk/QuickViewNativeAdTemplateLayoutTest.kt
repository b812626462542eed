package com.kakao.adfit.ads.talk

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.LocalAds
import com.kakao.adfit.ads.OnLandingUrlOpenListener
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLoader
import com.kakao.testsupport.awaitNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuickViewNativeAdTemplateLayoutTest {
    @get:Rule
    val ads = LocalAds()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        ids = (1..2).map { n ->
            ads.ad("quick-1", """"title":"Clip $n","body":"Watch it","callToAction":"Open","profileName":"Studio",
                "landingUrl":"${ads.base}landing","image":{"url":"${ads.image("main$n.png")}","width":360,"height":640}""")
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
    }

    /** The ids of the unit's two ads. */
    private lateinit var ids: List<String>

    private fun load(): List<NativeAdBinder> {
        var loaded: List<NativeAdBinder>? = null
        NativeAdLoader(activity, "quick-1").load(2, object : NativeAdLoader.AdLoadListener {
            override fun onAdLoaded(loader: NativeAdLoader, binders: List<NativeAdBinder>) {
                loaded = binders
            }

            override fun onAdLoadError(loader: NativeAdLoader, code: Int) = throw AssertionError("error $code")
        })
        return awaitNotNull("the ads", 0) { loaded }
    }

    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView) out.add(view.text.toString())
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun quickViewShowsOneAdAfterAnotherAndReportsTheirExposureAndClicks() {
        val binders = load()
        val layout = QuickViewNativeAdTemplateLayout(activity)
        activity.setContentView(layout, FrameLayout.LayoutParams(300, 400))
        var clicked = 0
        layout.setOnAdClickListener { clicked++ }
        layout.setOnLeftSideClickListener(null)

        layout.setMaxProgress(100)
        layout.progress = 40
        binders[0].landingUrlLoadListener = OnLandingUrlOpenListener { true }
        layout.bind(binders[0])
        assertEquals(0, layout.progress)
        assertTrue(texts(layout).containsAll(listOf("Clip 1", "Watch it", "Open", "Studio")))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        ads.awaitReports("impression ${ids[0]}", "viewable ${ids[0]}")
        layout.performClick()
        ads.awaitReports("click ${ids[0]}")
        assertEquals(1, clicked)

        // The same binder again changes nothing; the next one takes the layout over.
        layout.progress = 70
        layout.bind(binders[0])
        assertEquals(70, layout.progress)
        layout.bind(binders[1])
        assertEquals(0, layout.progress)
        assertTrue(binders[1].isBound)
        assertTrue(!binders[0].isBound)
        assertTrue(texts(layout).contains("Clip 2"))
    }
}
