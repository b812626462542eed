package com.kakao.rocket.statistics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.splash.SplashActivity
import com.kakao.sdk.auth.TokenManager
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The statistics screen as the menu tab opens it: a web page of the chosen tab, posted through the web login with
 * the user's token. Without a token that can be refreshed, the screen says so in the code's own words and the app
 * starts over from its launcher (which, without a token, leads to the login: AppStartTest).
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun withoutALoginTheAppStartsOver() {
        TokenManager.instance.clear()
        open(StatisticsActivity::class.java, StatisticsActivity.getIntent(context, StatisticsActivity.StatisticsLandingTab.CHAT))

        assertEquals(context.getString(R.string.message_for_logout_confirm_simple), ShadowToast.getTextOfLatestToast())
        val next = generateSequence { shadowOf(context as android.app.Application).nextStartedActivity }.firstOrNull()
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
    }
}
