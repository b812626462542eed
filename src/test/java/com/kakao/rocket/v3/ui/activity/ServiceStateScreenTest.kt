package com.kakao.rocket.v3.ui.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.feature.webview.PostRecordingWebView
import com.kakao.rocket.feature.webview.recorded
import com.kakao.rocket.model.Maintenance
import com.kakao.rocket.ui.activity.SettingActivity
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The service state screens as a failed call opens them: the maintenance notice (a screen given the server's
 * maintenance answer) shows the server's page, and opens only once; the outage notice shows the page the error named, and back leaves
 * the app, since nothing behind it works.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PostRecordingWebView::class])
class ServiceStateScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun maintenanceShowsTheServersPageOnce() {
        val answer = """{"maintenance":true,"message":"정기 점검","time":"02:00~06:00","url":"https://notice.example/maintenance/7"}"""
        val host = open(SettingActivity::class.java, SettingActivity.getIntent(app)).get()
        host.showMaintenanceDialog(RocketJson.get().decodeFromString(Maintenance.serializer(), answer))
        val screen = open(PlusFriendMaintenanceActivity::class.java, shadowOf(host).nextStartedActivity)
        try {
            assertEquals("https://notice.example/maintenance/7", recorded(screen.get()).lastLoadedUrl)
            host.showMaintenanceDialog(Maintenance(true, url = "https://notice.example/other"))
            assertNull(shadowOf(host).nextStartedActivity)
        } finally {
            screen.pause().stop().destroy() // the open notice is a process-wide flag, which later tests find cleared
        }
    }

    @Test
    fun outageNoticeShowsItsPageAndBackLeavesTheApp() {
        val screen = open(PlusFriendServiceFailureActivity::class.java,
            PlusFriendServiceFailureActivity.newIntent(app, "https://notice.example/outage")).get()
        assertEquals("https://notice.example/outage", recorded(screen).lastLoadedUrl)

        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
