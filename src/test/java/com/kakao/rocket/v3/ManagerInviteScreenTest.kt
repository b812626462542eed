package com.kakao.rocket.v3

import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.v3.ui.activity.ManagerInviteActivity
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.idle
import com.kakao.testsupport.latestDialogTexts
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The manager invite as the manager pages open it (the channel's id). The invite item waits for an account, and
 * an account that is no e-mail address is refused with the code's message; the invite itself is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerInviteScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun inviteWaitsForAnAccountAndRefusesANonAddress() {
        val activity = open(ManagerInviteActivity::class.java, ManagerInviteActivity.getIntentForInvite(context, 7L)).get()
        val invite = optionsMenu(activity).getItem(0)
        assertFalse(invite.isEnabled)

        activity.findViewById<EditText>(R.id.et_manager_account).setText("manager.example.com")
        idle()
        clickMenu(activity, invite.itemId)

        assertTrue(latestDialogTexts().toString(), context.getString(R.string.error_message_for_invalid_email_address) in latestDialogTexts())
    }
}
