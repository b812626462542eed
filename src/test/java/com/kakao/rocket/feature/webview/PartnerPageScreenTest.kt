package com.kakao.rocket.feature.webview

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A partner site page as the menu opens it (the map ads, no business yet: the onboarding page): on the partner's
 * own pages the page is the whole screen; once it leads elsewhere the app's bar comes back, and its close button
 * closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class PartnerPageScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val signedIn = SignedIn()

    @Test
    fun appBarShowsOnlyOffThePartnerSite() {
        val ads = open(MapAdWebViewActivity::class.java, MapAdWebViewActivity.newIntent(app, MapAdWebViewActivity.buildUrl(0L))).get()
        val page = continuedPage(ads)!!
        assertTrue(page.startsWith("${PhaseConfig.MAP_AD_WEB_DOMAIN}/m/onboarding/smb_ad?"))
        val bar = ads.findViewById<View>(R.id.toolbar)!!
        val client = recorded(ads).webViewClient

        assertEquals(View.GONE, bar.visibility)
        client.onPageFinished(webViewOf(ads), page)
        assertEquals(View.GONE, bar.visibility)
        client.onPageFinished(webViewOf(ads), "https://help.example/ads")
        assertEquals(View.VISIBLE, bar.visibility)

        ads.findViewById<View>(R.id.close_button)!!.performClick()
        assertTrue(ads.isFinishing)
    }
}
