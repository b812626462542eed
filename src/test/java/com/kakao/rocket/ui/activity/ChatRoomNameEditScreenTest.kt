package com.kakao.rocket.ui.activity

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.widget.ClearableEditText
import com.kakao.testsupport.clickMenu
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.open
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat room's name editor (ui.activity.ChatRoomTitleMemoEditActivity, from the intent the room's settings
 * build): a blank name is refused with the code's message before any request. The save itself is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomNameEditScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun blankNameIsRefusedWithTheCodesMessage() {
        val room = ChatRoom(id = 5001L, name = "단골 손님", profileId = 1001L)
        val intent = ChatRoomTitleMemoEditActivity.newInstance(context, room, ChatRoomTitleMemoEditActivity.Type.NAME)
        val activity = open(ChatRoomTitleMemoEditActivity::class.java, intent).get()

        activity.findViewById<ClearableEditText>(R.id.edit_text).setText("   ")
        clickMenu(activity, R.id.save)

        dialogShowing(context.getString(R.string.chat_room_setting_name_description))
    }
}
