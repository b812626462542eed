package com.kakao.rocket.signup

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.splash.SplashActivity
import com.kakao.rocket.ui.activity.EntrustmentAgreeActivity
import com.kakao.sdk.auth.TokenManager
import com.kakao.sdk.user.UserApiClient
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.idle
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The entrustment agreement after login: it shows the terms, agreeing needs the box ticked, and leaving asks to
 * agree; refusing there signs out and starts the app over (the server's logout is tried and fails, the sign-out is
 * local either way).
 */
@RunWith(RobolectricTestRunner::class)
class EntrustmentAgreeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun signOut() = TokenManager.instance.clear()

    @Test
    fun refusingTheAgreementSignsOut() {
        UserApiClient.instance.loginWithKakaoAccount(app) { _, _ -> }
        val screen = open(EntrustmentAgreeActivity::class.java, EntrustmentAgreeActivity.getIntent(app)).get()
        val terms = app.resources.openRawResource(R.raw.entrustment_terms).reader().readText()
        assertTrue(terms in texts(screen.window.decorView))
        val agree = screen.findViewById<View>(R.id.btn_agree)!!
        assertFalse(agree.isEnabled)
        screen.findViewById<View>(R.id.lay_checkbox)!!.performClick()
        assertTrue(agree.isEnabled)

        screen.onBackPressedDispatcher.onBackPressed()
        idle()
        clickText(dialogShowing(app.getString(R.string.entrustment_agree_dialog_desc)).window!!.decorView, app.getString(R.string.alert_dialog_positive))
        awaitUntil("signed out") { TokenManager.instance.getToken() == null }

        val next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull()
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
    }
}
