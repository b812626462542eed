package com.kakao.shortform.adfit

import android.os.Looper
import androidx.activity.ComponentActivity
import com.kakao.adfit.ads.LocalAds
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.view.ShortFormView
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The short-form feed's ad item: its loader asks the ad server stand-in for the unit's ad, the item shows it and its
 * exposure is reported there.
 */
@RunWith(RobolectricTestRunner::class)
class AdFitLoaderTest {
    @get:Rule
    val ads = LocalAds()

    @Test
    fun theFeedsAdItemShowsItsUnitsAdAndReportsItsExposure() {
        val id = ads.ad("feed-unit", """"title":"Spring sale","body":"Up to half off","callToAction":"Open",
            "profileName":"Studio","landingUrl":"${ads.base}landing",
            "image":{"url":"${ads.image("main.png")}","width":360,"height":640}""")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().windowFocusChanged(true).get()
        val view = ShortFormView(activity)
        activity.setContentView(view)
        view.setPaging(activity) {}

        view.addAll(listOf(ListItem.Ad("feed-unit")))
        awaitUntil("the ad shown", 10, { texts(view) }) { "Spring sale" in texts(view) }
        assertEquals("feed-unit", ads.adRequest(0).queryParameter("id"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        ads.awaitReports("impression $id", "viewable $id")
        view.onDestroy()
    }
}
