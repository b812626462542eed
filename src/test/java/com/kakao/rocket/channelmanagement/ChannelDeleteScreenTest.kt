package com.kakao.rocket.channelmanagement

import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.delete.ui.DeleteActivity
import com.kakao.rocket.ui.activity.PasswordCheckActivity
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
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
        touch(activity.findViewById<CheckBox>(R.id.delete_channel_check_box1))
        touch(activity.findViewById<CheckBox>(R.id.delete_channel_check_box2))
        assertFalse(delete.isEnabled)

        touch(activity.findViewById<CheckBox>(R.id.delete_channel_check_box3))
        assertTrue(delete.isEnabled)
        touch(delete)

        assertEquals(PasswordCheckActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
