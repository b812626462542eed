package com.kakao.rocket.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.rocket.ui.activity.SettingManagerInvitationActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import com.kakao.testsupport.textView
import com.kakao.testsupport.texts
import com.kakao.testsupport.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account screen as the settings open it. The user's info is a service call (it fails here); the rows and the
 * logout's confirmation are the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun logoutAsksForConfirmationWithTheCodesMessage() {
        val activity = open(AccountActivity::class.java, AccountActivity.getIntent(context)).get()
        clickText(activity.window.decorView, context.getString(R.string.account_manager_logout))

        val shown = texts(dialogShowing(context.getString(R.string.message_confirm_logout)).window?.decorView)
        assertTrue(shown.toString(), context.getString(R.string.description_confirm_logout) in shown)
    }

    @Test
    fun aFingerOnTheLogoutRowReachesIt() {
        // The rows sit in the pull-to-refresh layout, which takes each touch first.
        val activity = open(AccountActivity::class.java, AccountActivity.getIntent(context)).get()
        touch(textView(activity.window.decorView, context.getString(R.string.account_manager_logout))!!)

        dialogShowing(context.getString(R.string.message_confirm_logout))
    }

    @Test
    fun invitationsAndLeavingOpenTheirScreens() {
        val activity = open(AccountActivity::class.java, AccountActivity.getIntent(context)).get()
        clickText(activity.window.decorView, context.getString(R.string.account_manager_invitation_list))
        assertEquals(SettingManagerInvitationActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)

        clickText(activity.window.decorView, context.getString(R.string.account_leave_channel))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(PlusFriendWebViewActivity::class.java.name, page?.component?.className)
        assertEquals(PhaseConfig.CHANNEL_LEAVE_URL, page?.getStringExtra("url"))
        assertTrue(page!!.getBooleanExtra("isLoginRequired", false))
    }
}
