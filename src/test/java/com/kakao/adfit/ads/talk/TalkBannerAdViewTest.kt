package com.kakao.adfit.ads.talk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.kakao.adfit.ads.AdError
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.LocalAds
import com.kakao.testsupport.awaitUntil
import com.kakao.adfit.ads.showWindow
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TalkBannerAdViewTest {
    @get:Rule
    val ads = LocalAds()
    private lateinit var view: TalkBannerAdView

    private var loads = 0
    private var clicks = 0
    private var failedWith: Int? = null

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().windowFocusChanged(true).get()
        view = TalkBannerAdView(activity)
        view.setAdUnitId("banner-1")
        view.setAdListener(object : AdListener {
            override fun onAdLoaded() { loads++ }
            override fun onAdFailed(errorCode: Int) { failedWith = errorCode }
            override fun onAdClicked() { clicks++ }
        })
        activity.setContentView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        showWindow(view)
        view.dispatchWindowVisibilityChanged(View.VISIBLE)
    }

    @After
    fun tearDown() {
        view.destroy()
    }

    /** Stores the banner's ad and returns its id. */
    private fun ad() = ads.ad("banner-1", """
        "contentType":"html","content":"<html><body><a href='${ads.base}landing'>Sale</a></body></html>",
        "size":{"width":320,"height":50}""")

    /** Loads until the banner's web view is there (or the load failed) and returns it. */
    private fun load(): WebView? {
        view.loadAd()
        fun webView() = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<WebView>().firstOrNull()
        awaitUntil("the banner's page or its error", 0) { failedWith != null || webView() != null }
        return webView()
    }

    @Test
    fun bannerLoadsShowsItsPageAndReportsExposureAndClicks() {
        val id = ad()
        val webView = load()!!
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("/landing"))
        assertEquals(0, loads)

        // The page has loaded: the banner is shown and its exposure is followed.
        shadowOf(webView).webViewClient.onPageFinished(webView, "about:blank")
        assertEquals(1, loads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        ads.awaitReports("impression $id", "viewable $id")

        // A link followed from the page is a click.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, ads.base + "landing"))
        assertEquals(listOf("click $id"), ads.awaitReports("click $id").filter { it.startsWith("click") })
        assertEquals(1, clicks)
    }

    @Test
    fun failedLoadReportsItsErrorAndAPausedLoadWaitsForResume() {
        ads.server.setAvailable(false)
        assertNull(load())
        assertEquals(AdError.HTTP_FAILED.errorCode, failedWith)

        // Up again, with no ad stored for the unit.
        failedWith = null
        ads.server.setAvailable(true)
        assertNull(load())
        assertEquals(AdError.NO_AD.errorCode, failedWith)

        failedWith = null
        ad()
        view.pause()
        view.loadAd()
        ads.reported(300)
        assertEquals(2, ads.server.adRequests.size)
        view.resume()
        assertTrue(load() != null)
    }

    @Test
    fun onlyTheListedShopsOpenInTheirOwnLauncher() {
        assertTrue(TalkBannerAdView.isAllowedUrl("https://www.amazon.com/item"))
        assertTrue(TalkBannerAdView.isAllowedUrl("HTTP://amzn.to/x"))
        assertFalse(TalkBannerAdView.isAllowedUrl("https://notamazon.com/"))
        assertFalse(TalkBannerAdView.isAllowedUrl("intent://amazon.com"))
    }
}
