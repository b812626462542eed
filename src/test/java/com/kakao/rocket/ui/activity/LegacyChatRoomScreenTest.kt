package com.kakao.rocket.ui.activity

import android.widget.EditText
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.SendingChatLogParamsForFind
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.testsupport.ChatRoomHost
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chat room the chat list opens (ui.activity.ChatRoomActivity, from the intent the list builds): it shows the
 * room the list keeps until the server's copy arrives, its layout settles once visible, and a message typed in its
 * field goes out by a touch on send. Its chat logs, labels and managers are service calls, which fail before they
 * are sent (README).
 */
@RunWith(RobolectricTestRunner::class)
class LegacyChatRoomScreenTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = LocalBackend()
    }

    @get:Rule
    val host = ChatRoomHost()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearRooms() = ChatRoomDataManager.clear()

    @Test
    fun chatListRoomOpensWithTheStoredRoom() {
        val chatId = LocalRocketServer.CHAT_ID
        ChatRoomDataManager.add(ChatRoom(id = chatId, name = "단골 손님", profileId = LocalRocketServer.PROFILE_ID).apply { memo = "오후\n배송" })
        val intent = ChatRoomActivity.getIntent(app, LocalRocketServer.PROFILE_ID, chatId, isFriend = true)

        val activity = open(ChatRoomActivity::class.java, intent).get()

        assertEquals("단골 손님", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("오후 배송", activity.findViewById<TextView>(R.id.tv_memo).text.toString())
    }

    /** A person touches the input field, types and touches send: the text goes out as the room's pending log. */
    @Test
    fun typedMessageIsSentByTouchingSend() {
        val chatId = LocalRocketServer.CHAT_ID
        ChatRoomDataManager.add(ChatRoom(id = chatId, name = "단골 손님", profileId = LocalRocketServer.PROFILE_ID, talkUser = Author(id = 3)))
        val activity = open(ChatRoomActivity::class.java, ChatRoomActivity.getIntent(app, LocalRocketServer.PROFILE_ID, chatId, isFriend = true)).get()

        val field = activity.findViewById<EditText>(R.id.message_edit_text)
        touch(field)
        field.setText("배송 확인 부탁드립니다")
        idle()
        touch(activity.findViewById(R.id.send_layout))

        awaitUntil("the typed text stored as the room's pending log") {
            PlusFriendDaoHelper.find(SendingChatLogParamsForFind(chatId)).blockingGet().any { it.message == "배송 확인 부탁드립니다" }
        }
    }
}
