package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.feature.webview.PostRecordingWebView
import com.kakao.rocket.feature.webview.linkRequest
import com.kakao.rocket.feature.webview.recorded
import com.kakao.rocket.feature.webview.webViewOf
import com.kakao.rocket.ui.activity.SettingMyAccountInfoActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account leave page as the account screen opens it: the page's link back to the account info closes it (one of
 * the conditions the account screen gave), and a link to a partner app that is not installed opens the link's
 * fallback page in place (UriHandler).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class PlusFriendWebViewScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openLeavePage(): PlusFriendWebViewActivity {
        val account = open(SettingMyAccountInfoActivity::class.java, android.content.Intent(app, SettingMyAccountInfoActivity::class.java)).get()
        account.findViewById<View>(R.id.ll_delete_user_box)!!.performClick()
        idle()
        return open(PlusFriendWebViewActivity::class.java, shadowOf(account).nextStartedActivity).get()
    }

    @Test
    fun linkBackToTheAccountInfoClosesThePage() {
        val page = openLeavePage()
        val leave = Uri.parse(recorded(page).lastLoadedUrl)
        assertEquals(listOf("account", "leave"), leave.pathSegments)

        val handled = recorded(page).webViewClient.shouldOverrideUrlLoading(webViewOf(page), linkRequest(leave.buildUpon().path("my-info").build()))
        idle()

        assertTrue(handled)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun linkToAMissingAppOpensItsFallbackPage() {
        val page = openLeavePage()
        shadowOf(app).checkActivities(true)
        val link = "intent://open#Intent;scheme=partnerapp;package=com.example.partner;" +
            "S.browser_fallback_url=https%3A%2F%2Fpartner.example%2Fget;end"

        assertTrue(recorded(page).webViewClient.shouldOverrideUrlLoading(webViewOf(page), linkRequest(Uri.parse(link))))
        assertEquals("https://partner.example/get", recorded(page).lastLoadedUrl)
    }

    @Test
    fun linkCutShortLeavesThePageOpen() {
        val page = openLeavePage()
        val link = "intent://open#Intent;scheme=partnerapp;package=com.example.partner"

        recorded(page).webViewClient.shouldOverrideUrlLoading(webViewOf(page), linkRequest(Uri.parse(link)))
        idle()

        assertFalse(page.isFinishing)
    }
}
