package com.kakao.rocket.ui.activity

import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.backend.LocalRocketServer
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.testsupport.ChatRoomHost
import com.kakao.testsupport.LocalBackend
import com.kakao.testsupport.open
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
 * room the list keeps until the server's copy arrives, and its layout settles once visible. Its chat logs, labels
 * and managers are service calls, which fail before they are sent (README).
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
}
