package com.kakao.rocket.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.debug.DebugActivity
import com.kakao.rocket.di.HostConfig
import com.kakao.rocket.feature.webview.PostRecordingWebView
import com.kakao.rocket.feature.webview.clickListRow
import com.kakao.rocket.feature.webview.continuedPage
import com.kakao.rocket.feature.webview.linkRequest
import com.kakao.rocket.feature.webview.recorded
import com.kakao.rocket.feature.webview.webViewOf
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import com.kakao.testsupport.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pages opened through the web login with the user's token: the password check before deleting a channel (its
 * "checked" answer is read under a hidden key, so closing with the token stops there), and a redirection page (the
 * one the debug menu opens for the keyboard check), which back closes as done; the business info registration page,
 * which its own close link closes as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class WebLoginPagesScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun signIn() = UserApiClient.instance.loginWithKakaoAccount(app) { _, _ -> }

    @After
    fun signOut() = TokenManager.instance.clear()

    @Test
    fun passwordCheckOpensTheCheckPage() {
        val check = open(PasswordCheckActivity::class.java, Intent(app, PasswordCheckActivity::class.java)).get()

        assertEquals(PhaseConfig.WEB_LOGIN_HOST, recorded(check).postedTo)
        assertEquals(HostConfig.getAuthCheckPassword(), continuedPage(check))
    }

    @Test
    fun redirectionPageClosesAsDoneOnBack() {
        val debug = open(DebugActivity::class.java, Intent(app, DebugActivity::class.java)).get()
        clickListRow(debug.findViewById(R.id.recycler_view)!!, "IME 테스트 웹뷰 (EdgeToEdge)")
        val page = open(RocketWebViewActivity::class.java, shadowOf(debug).nextStartedActivity).get()
        assertEquals(PhaseConfig.WEB_LOGIN_HOST, continuedPage(page))

        page.onBackPressedDispatcher.onBackPressed()

        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    @Test
    fun businessInfoPageClosesOnItsCloseLink() {
        val intent = StoreManagementWebViewActivity.newIntentForBusinessInfoRegister(app, "_pf77")
        val page = open(StoreManagementWebViewActivity::class.java, intent).get()
        assertEquals("https://partner-center.example/m/_pf77/verification/new?referer=channel_app", continuedPage(page))
        assertEquals(app.getString(R.string.label_business_info_submit_partner_info), page.title)

        val close = linkRequest(Uri.parse("pfcenter://close"))
        assertTrue(recorded(page).webViewClient.shouldOverrideUrlLoading(webViewOf(page), close))

        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
