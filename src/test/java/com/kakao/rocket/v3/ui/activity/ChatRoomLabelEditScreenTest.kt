package com.kakao.rocket.v3.ui.activity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.widget.LabeledEditText
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.optionsMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new chat room label (ChatRoomLabelEditActivity, as the label manager opens it): save is offered only for a
 * name that is not blank and at most 20 letters. Saving is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomLabelEditScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun saveFollowsTheNameRules() {
        val activity = open(ChatRoomLabelEditActivity::class.java, ChatRoomLabelEditActivity.getIntentForRegister(context)).get()
        val name = activity.findViewById<LabeledEditText>(R.id.labeledEditText)

        fun saveEnabled(text: String): Boolean {
            name.setText(text)
            idle()
            return optionsMenu(activity).findItem(R.id.save).isEnabled
        }

        assertEquals(listOf(false, false, true, false), listOf("", "   ", "재구매 고객", "가".repeat(21)).map(::saveEnabled))
    }
}
