package com.kakao.rocket.feature.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.ui.activity.SettingActivity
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
import com.kakao.rocket.ui.activity.NoticeActivity as SettingsNoticeActivity

/**
 * The notices: a pinned notice of the menu opens its own page of the notice board (through the web login); the
 * settings' notice board opens the links of its page in the outside browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class NoticeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val signedIn = SignedIn()

    @Test
    fun pinnedNoticeOpensItsPage() {
        val notice = open(NoticeActivity::class.java, NoticeActivity.getIntent(app, "42")).get()

        assertEquals(PhaseConfig.WEB_LOGIN_HOST, recorded(notice).postedTo)
        assertEquals(PhaseConfig.ROCKET_NOTICES.replace("/list?", "/42?"), continuedPage(notice))
    }

    @Test
    fun settingsNoticeBoardOpensLinksOutside() {
        val settings = open(SettingActivity::class.java, SettingActivity.getIntent(app)).get()
        settings.findViewById<View>(R.id.ll_notice_box).performClick()
        idle()
        val board = open(SettingsNoticeActivity::class.java, shadowOf(settings).nextStartedActivity).get()
        val page = recorded(board).lastLoadedUrl

        val link = Uri.parse(page).buildUpon().appendPath("3").build()
        val handled = recorded(board).webViewClient.shouldOverrideUrlLoading(webViewOf(board), linkRequest(link))

        assertTrue(handled)
        val outside = shadowOf(board).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(link, outside.data)
    }
}
