package com.kakao.rocket.signup

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.feature.webview.PostRecordingWebView
import com.kakao.rocket.feature.webview.continuedPage
import com.kakao.rocket.feature.webview.recorded
import com.kakao.rocket.feature.webview.webViewOf
import com.kakao.rocket.ui.activity.LoginActivity
import com.kakao.rocket.ui.activity.SettingCSWebViewActivity
import com.kakao.rocket.ui.activity.SignupActivity
import com.kakao.rocket.ui.activity.SignupUnderAgeWebViewActivity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-up after the first login: its terms links open the terms pages (through the web login, with the user's
 * token), leaving sign-up signs out and goes back to the login, and the guardian age check hands its token back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class SignupScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun signOut() = TokenManager.instance.clear()

    @Test
    fun termsLinkOpensTheTermsPage() {
        UserApiClient.instance.loginWithKakaoAccount(app) { _, _ -> }
        val signup = open(SignupActivity::class.java, SignupActivity.getIntent(app)).get()
        signup.findViewById<View>(R.id.tv_term_service).performClick()
        idle()

        val terms = open(SettingCSWebViewActivity::class.java, shadowOf(signup).nextStartedActivity).get()
        assertEquals(PhaseConfig.WEB_LOGIN_HOST, recorded(terms).postedTo)
        assertEquals(PhaseConfig.ROCKET_POLICY_TERMS, continuedPage(terms))
    }

    @Test
    fun leavingSignupSignsOut() {
        UserApiClient.instance.loginWithKakaoAccount(app) { _, _ -> }
        val signup = open(SignupActivity::class.java, SignupActivity.getIntent(app)).get()
        signup.onBackPressedDispatcher.onBackPressed()

        assertNull(TokenManager.instance.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(signup).nextStartedActivity.component?.className)
        assertTrue(signup.isFinishing)
    }

    @Test
    @Suppress("DEPRECATION")
    fun guardianCheckHandsItsTokenBack() {
        val check = open(SignupUnderAgeWebViewActivity::class.java, SignupUnderAgeWebViewActivity.getIntent(app)).get()
        val page = Uri.parse(recorded(check).lastLoadedUrl)
        assertEquals(PhaseConfig.GUARDIAN_AGE_AUTH_URL, page.buildUpon().clearQuery().build().toString())

        val back = Uri.parse(page.getQueryParameter("continue")).buildUpon().appendQueryParameter("term_agreed", "true")
            .appendQueryParameter("token", "guardian-1").build()
        recorded(check).webViewClient.shouldOverrideUrlLoading(webViewOf(check), back.toString())

        assertEquals(SignupUnderAgeWebViewActivity.RESULT_CODE_SUCCESS, shadowOf(check).resultCode)
        assertEquals("guardian-1", shadowOf(check).resultIntent.getStringExtra("token"))
    }
}
