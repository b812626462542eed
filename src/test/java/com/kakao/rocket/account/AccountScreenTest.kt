package com.kakao.rocket.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.testsupport.clickText
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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

        val shown = latestDialogTexts()
        assertTrue(shown.toString(), context.getString(R.string.message_confirm_logout) in shown)
        assertTrue(shown.toString(), context.getString(R.string.description_confirm_logout) in shown)
    }
}
