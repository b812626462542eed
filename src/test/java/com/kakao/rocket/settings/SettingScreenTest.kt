package com.kakao.rocket.settings

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.ui.activity.NoticeActivity
import com.kakao.rocket.ui.activity.SettingActivity
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older settings screen, from its own intent (no screen of the app opens it now: the menu tab took its rows).
 * Opening the notices marks them seen on the device (the notices themselves are a web page). Logout, against the
 * backend stand-in, empties the device's chat storage before the server's logout, which stops at the hidden header names
 * (README).
 */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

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

    @Test
    fun logoutEmptiesTheChatStorageAndClosesTheWaitingDialog() {
        PlusFriendDaoHelper.insert(ChatRoom(id = 11, name = "Customer", talkUser = Author(id = 3), profileId = 1001))
        PlusFriendDaoHelper.insertChatLogs(listOf(ChatLog().apply { id = 501; chatRoomId = 11; profileId = 1001; author = Author(id = 3) }))
        assertTrue(PlusFriendDaoHelper.getChatLogCount() > 0)
        val activity = open(SettingActivity::class.java, SettingActivity.getIntent(context)).get()
        activity.findViewById<View>(R.id.ll_logout_box).performClick()
        clickText(dialogShowing(context.getString(R.string.message_confirm_logout)).window!!.decorView, context.getString(R.string.alert_dialog_positive))

        awaitUntil("the waiting dialog closed") { !activity.layout.isShowingWaitingDialog }
        assertEquals(0, PlusFriendDaoHelper.getChatLogCount())
        // The failed call keeps the account: the screen stays and no login starts.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
