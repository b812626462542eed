package com.kakao.rocket.settings

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.ui.activity.NoticeActivity
import com.kakao.rocket.ui.activity.SettingActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older settings screen, from its own intent (no screen of the app opens it now: the menu tab took its rows).
 * Opening the notices marks them seen on the device (the notices themselves are a web page).
 */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun openingTheNoticesMarksThemSeen() {
        PreferenceAccessor.pfAppPreference.setUncheckedNoticeCount(2)
        assertTrue(PreferenceAccessor.pfAppPreference.existUncheckedNotice())
        val activity = open(SettingActivity::class.java, SettingActivity.getIntent(context)).get()
        activity.findViewById<View>(R.id.ll_notice_box).performClick()
        idle()

        assertFalse(PreferenceAccessor.pfAppPreference.existUncheckedNotice())
        assertEquals(NoticeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
