package com.kakao.rocket.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension._lastClickedTime
import com.kakao.rocket.ui.activity.SettingVersionInfoActivity
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The version screen as the settings open it, with the latest version the app stored on the device (26.9.0 runs). */
@RunWith(RobolectricTestRunner::class)
class SettingVersionInfoScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The app's views take one click in 500 ms (wall clock), the last one anywhere in the JVM: none for long here.
    @Before
    fun noRecentClick() { _lastClickedTime = 0L }

    // The stored version outlives the test (PreferenceAccessor keeps the first app's preferences): none stored again.
    @After
    fun forgetTheStoredVersion() = PreferenceAccessor.accountPreference.setVersions("", null)

    @Test
    fun aNewerStoredVersionOffersTheUpdateInTheStore() {
        PreferenceAccessor.accountPreference.setVersions("26.10.0", null)
        val activity = open(SettingVersionInfoActivity::class.java, SettingVersionInfoActivity.getIntent(context)).get()
        assertTrue(activity.findViewById<TextView>(R.id.tv_release_version).text.contains("26.10.0"))

        activity.findViewById<View>(R.id.btn_update).performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun theDeviceReportIsSentAfterConfirming() {
        Settings.Global.putInt(context.contentResolver, "zen_mode", 0) // a device has it; Robolectric's settings don't
        val activity = open(SettingVersionInfoActivity::class.java, SettingVersionInfoActivity.getIntent(context)).get()
        activity.findViewById<View>(R.id.rl_device_setting_report).performClick()
        idle()
        val message = context.getString(R.string.version_info_device_setting_report_dialog_message, context.getString(R.string.app_title))
        clickText(dialogShowing(message).window!!.decorView, context.getString(R.string.alert_dialog_positive))
        assertEquals(context.getString(R.string.version_info_device_setting_report_submitted), ShadowToast.getTextOfLatestToast())
    }
}
