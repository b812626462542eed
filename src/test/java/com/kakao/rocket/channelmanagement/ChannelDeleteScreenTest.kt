package com.kakao.rocket.channelmanagement

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.delete.ui.DeleteActivity
import com.kakao.rocket.ui.activity.PasswordCheckActivity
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
 * Deleting the channel as channel management opens it: the delete button waits for all three confirmations, then
 * asks for the password (PasswordCheckActivity); the deletion with its token is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelDeleteScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun deleteWaitsForTheThreeConfirmationsThenAsksForThePassword() {
        val activity = open(DeleteActivity::class.java, DeleteActivity.channelDeleteIntent(context, 7L)).get()
        val delete = activity.findViewById<View>(R.id.delete_button)
        activity.findViewById<CheckBox>(R.id.delete_channel_check_box1).isChecked = true
        activity.findViewById<CheckBox>(R.id.delete_channel_check_box2).isChecked = true
        assertFalse(delete.isEnabled)

        activity.findViewById<CheckBox>(R.id.delete_channel_check_box3).isChecked = true
        assertTrue(delete.isEnabled)
        delete.performClick()
        idle()

        assertEquals(PasswordCheckActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
