package com.kakao.rocket.ui.activity

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.AiResponseMode
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The AI reply hours as the chat settings open them (the consult's mode; a channel open at all hours has no
 * off-duty time). Picking a mode is local; saving it is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomAiTimeSettingScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun pickingAModeMovesTheCheckAndOffDutyIsClosedWhenOpenAllHours() {
        val activity = open(ChatRoomAiTimeSettingActivity::class.java, ChatRoomAiTimeSettingActivity.newIntent(context, 7L, AiResponseMode.ON_DUTY, true)).get()
        fun checked() = listOf(R.id.setting_radio_button_1, R.id.setting_radio_button_2, R.id.setting_radio_button_3)
            .map { activity.findViewById<RadioButton>(it).isChecked }
        assertEquals(listOf(true, false, false), checked())
        assertFalse(activity.findViewById<RadioButton>(R.id.setting_radio_button_2).isEnabled)

        activity.findViewById<View>(R.id.setting_text_3).performClick()
        idle()
        assertEquals(listOf(false, false, true), checked())
    }
}
