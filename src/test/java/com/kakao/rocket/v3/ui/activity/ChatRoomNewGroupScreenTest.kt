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
 * A new friend group for the rooms picked in the chat list's edit screen (ChatRoomAddToNewGroupActivity): it tells
 * how many rooms go in, and offers confirm only for a group name that is not blank. Creating it is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomNewGroupScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun showsThePickedRoomsAndNeedsAName() {
        val intent = ChatRoomAddToNewGroupActivity.getIntent(context, listOf(5001L, 5002L, 5003L))
        val activity = open(ChatRoomAddToNewGroupActivity::class.java, intent).get()

        assertEquals(context.getString(R.string.chat_room_new_group_notice, "3"), activity.findViewById<android.widget.TextView>(R.id.notice).text.toString())
        val name = activity.findViewById<LabeledEditText>(R.id.labeledEtName)
        fun confirmEnabled(text: String): Boolean {
            name.setText(text)
            idle()
            return optionsMenu(activity).findItem(R.id.confirm).isEnabled
        }
        assertEquals(listOf(false, true), listOf("  ", "단골").map(::confirmEnabled))
    }
}
