package com.kakao.rocket.signup

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.feature.webview.PostRecordingWebView
import com.kakao.rocket.feature.webview.continuedPage
import com.kakao.rocket.feature.webview.recorded
import com.kakao.rocket.ui.activity.CruxSignupActivity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import com.kakao.testsupport.open
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ad account sign-up that the channel home opens: the sign-up page of the channel through the web login; when
 * the page reports its result over the bridge, the home hears that sign-up succeeded and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class CruxSignupScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val heard = mutableListOf<Boolean>()

    @Subscribe
    fun onDismissed(event: CruxSignupActivity.CruxSignupDismissEvent) {
        heard += event.success
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        TokenManager.instance.clear()
    }

    @Test
    fun pageResultClosesTheSignup() {
        UserApiClient.instance.loginWithKakaoAccount(app) { _, _ -> }
        EventBus.getDefault().register(this)
        val signup = open(CruxSignupActivity::class.java, CruxSignupActivity.newIntent(app, "_pf77")).get()
        assertEquals(String.format(PhaseConfig.CRUX_SIGN_UP_HOST_WITH_PARAM, "_pf77"), continuedPage(signup))

        (recorded(signup).getJavascriptInterface("pfcenter") as CruxSignupActivity.WebViewInterface).setSignupDspResult(true)

        assertEquals(listOf(true), heard)
        assertTrue(signup.isFinishing)
    }
}
