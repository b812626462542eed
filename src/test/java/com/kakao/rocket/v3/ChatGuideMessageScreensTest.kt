package com.kakao.rocket.v3

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.v3.ui.activity.ChatGuideMessageSettingActivity
import com.kakao.rocket.v3.ui.activity.ChatUnavailableGuideMessageSettingActivity
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The two guide message editors as the chat settings open them (the consult the server gave). Each shows the
 * stored message with its counter, and its switch or option hides the field; saving is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatGuideMessageScreensTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun guideMessageShowsTheStoredTextAndTheSwitchHidesIt() {
        val consult = PfProfileConsult(profileId = 7L, nonFriendMessageFlag = true, nonFriendMessage = "Welcome!")
        val activity = open(ChatGuideMessageSettingActivity::class.java, ChatGuideMessageSettingActivity.newIntent(context, consult)).get()
        assertEquals("Welcome!", activity.findViewById<EditText>(R.id.et_addition_chat_info_msg).text.toString())
        assertEquals("8/1000", activity.findViewById<TextView>(R.id.chat_msg_count).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_input_layout).visibility)

        activity.findViewById<CompoundButton>(R.id.sw_send_guide_message).isChecked = false
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_input_layout).visibility)
    }

    @Test
    fun guideMessageOpenedBeforeTheConsultLoadedCloses() {
        val activity = open(ChatGuideMessageSettingActivity::class.java, ChatGuideMessageSettingActivity.newIntent(context, null)).get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unavailableMessageOpensOnTheDefaultAndManualShowsTheField() {
        val consult = PfProfileConsult(profileId = 7L)
        val activity = open(ChatUnavailableGuideMessageSettingActivity::class.java, ChatUnavailableGuideMessageSettingActivity.newIntent(context, consult)).get()
        val field = activity.findViewById<View>(R.id.rl_addition_chat_info_msg)
        assertEquals(View.GONE, field.visibility)

        activity.findViewById<View>(R.id.rb_manual).performClick()
        idle()
        assertEquals(View.VISIBLE, field.visibility)
        assertEquals("0/1000", activity.findViewById<TextView>(R.id.chat_msg_count).text.toString())
    }
}
