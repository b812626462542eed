package com.kakao.adfit.ads.bizboard

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.LocalAds
import com.kakao.testsupport.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BizBoardAdViewTest {
    @get:Rule
    val ads = LocalAds()
    private lateinit var activity: FragmentActivity
    private lateinit var view: BizBoardAdView

    private var loads = 0
    private var clicks = 0
    private var hiddenWith: String? = null

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
        view = BizBoardAdView(activity)
        view.setAdUnitId("bizboard-1")
        view.setOnAdLoadListener { loads++ }
        view.setOnAdClickListener { clicks++ }
        view.setOnAdHideButtonClickListener { _, feedbackUrl -> hiddenWith = feedbackUrl }
        activity.setContentView(view, FrameLayout.LayoutParams(300, 75))
    }

    @After
    fun tearDown() {
        view.destroy()
    }

    /** Stores the board's ad and returns its id. */
    private fun ad() = ads.ad("bizboard-1", """
        "landingUrl":"${ads.base}landing","feedbackUrl":"${ads.base}feedback",
        "image":{"url":"${ads.image("board.png")}","width":1029,"height":258}""")

    private fun loadAd() {
        view.loadAd()
        awaitUntil("the ad loaded", 0) { loads == 1 }
    }

    private fun hideButton(): View = view.getChildAt(1)

    @Test
    fun bizBoardLoadsShowsAndReportsExposureAndClicks() {
        val id = ad()
        loadAd()
        assertEquals(1, loads)
        assertEquals(View.VISIBLE, hideButton().visibility)

        // Shown at all: the impression; half or more for a second: the viewable impression.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        ads.awaitReports("impression $id", "viewable $id")
        ads.awaitImage("board.png")

        view.getChildAt(0).performClick()
        assertEquals(listOf("click $id"), ads.awaitReports("click $id").filter { it.startsWith("click") })
        assertEquals(1, clicks)

        hideButton().performClick()
        assertTrue(hiddenWith!!.endsWith("/feedback"))
    }

    @Test
    fun failedOrBlockedLoadShowsNoAdAndPausedLoadWaitsForResume() {
        ads.server.setAvailable(false)
        view.loadAd()
        awaitUntil("the ad asked for", 0) { ads.server.adRequests.size == 1 }
        ads.reported(300)
        assertEquals(0, loads)
        assertEquals(View.GONE, hideButton().visibility)

        ads.server.setAvailable(true)
        ad()
        view.pause()
        view.loadAd()
        ads.reported(300)
        assertEquals(0, loads)
        view.resume()
        loadAd()
        assertEquals(1, loads)

        // A blocked ad still opens its page but reports no click.
        view.blockAd()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ads.reported(200)
        view.getChildAt(0).performClick()
        assertFalse(ads.reported(500).any { it.startsWith("click") })
        assertEquals(1, clicks)
    }
}
