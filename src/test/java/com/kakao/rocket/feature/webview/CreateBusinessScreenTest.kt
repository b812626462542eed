package com.kakao.rocket.feature.webview

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The business creation wizard as the menu opens it without a business yet: the creation page with the menu's
 * referer, through the web login; when the page finishes with {"landing":"channel_list"} the main screen opens on
 * the channel list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class CreateBusinessScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val signedIn = SignedIn()

    @Test
    @Suppress("DEPRECATION")
    fun finishedWizardOpensTheChannelList() {
        val intent = CreateBusinessWebView.newIntent(app, CreateBusinessWebView.Referer.ALL_MENU_COUPON)
        val wizard = open(CreateBusinessWebViewActivity::class.java, intent).get()
        val page = Uri.parse(continuedPage(wizard))
        assertEquals(PhaseConfig.CREATE_BUSINESS_URL, page.buildUpon().clearQuery().build().toString())
        assertEquals("TALK_CHANNEL", page.getQueryParameter("serviceCode"))
        assertEquals("allmenu_coupon", page.getQueryParameter("referer"))

        (recorded(wizard).getJavascriptInterface("pfcenter") as CommonJavascriptInterface).finish("""{"landing":"channel_list"}""")
        idle()

        assertTrue(wizard.isFinishing)
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getParcelableExtra<Landing>("landing") is Landing.Intro)
    }
}
