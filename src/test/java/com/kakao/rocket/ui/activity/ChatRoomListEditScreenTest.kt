package com.kakao.rocket.ui.activity

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager
import com.kakao.rocket.model.ChatSearchQuery
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity
import com.kakao.testsupport.awaitUntil
import com.kakao.testsupport.clickText
import com.kakao.testsupport.dialogShowing
import com.kakao.testsupport.idle
import com.kakao.testsupport.open
import com.kakao.testsupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat list's edit screen (ChatRoomListEditActivity, as the list's edit menu opens it) on the rooms the list
 * keeps: the rooms checked there go to the new friend group screen, and on the blocked rooms' list they are offered
 * unblocking. Its own page request is a service call.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRoomListEditScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clearRooms() = ChatRoomDataManager.clear()

    @Test
    fun checkedRoomsGoToANewGroup() {
        ChatRoomDataManager.addAll(listOf(ChatRoom(id = 5001L, name = "단골 손님"), ChatRoom(id = 5002L, name = "첫 손님")))
        val intent = ChatRoomListEditActivity.getIntent(context, 1001L, ChatSearchQuery())
        val activity = open(ChatRoomListEditActivity::class.java, intent).get()
        // The list shows the kept rooms once its page request has failed, on a worker thread in real time.
        awaitUntil("both rooms shown") { texts(activity.window.decorView).containsAll(listOf("단골 손님", "첫 손님")) }

        clickText(activity.window.decorView, "단골 손님")
        clickText(activity.window.decorView, "첫 손님")
        activity.findViewById<View>(R.id.tv_add_to_friend_group).performClick()
        idle()
        val popup = activity.supportFragmentManager.findFragmentByTag(ChatRoomListEditActivity.TAG_POPUP_ADD_TO_FRIEND_GROUP) as DialogFragment
        val root = popup.dialog!!.window!!.decorView
        val newGroup = context.getString(R.string.chat_room_edit_add_to_new_friend_group)
        val found = ArrayList<View>().also { root.findViewsWithText(it, newGroup, View.FIND_VIEWS_WITH_TEXT) }
        (found.single() as RadioButton).performClick()
        root.findViewById<View>(R.id.tv_confirm).performClick()
        idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ChatRoomAddToNewGroupActivity::class.java.name, next.component?.className)
        assertEquals(listOf(5001L, 5002L), next.getLongArrayExtra("selectedChatRooms")!!.sorted())
    }

    @Test
    fun checkedRoomsOfTheBlockedListAreOfferedUnblocking() {
        ChatRoomDataManager.addAll(listOf(ChatRoom(id = 5001L, name = "단골 손님")))
        val intent = ChatRoomListEditActivity.getIntent(context, 1001L, ChatSearchQuery(isBlocked = true))
        val activity = open(ChatRoomListEditActivity::class.java, intent).get()
        awaitUntil("the room shown") { "단골 손님" in texts(activity.window.decorView) }

        clickText(activity.window.decorView, "단골 손님")
        val block = activity.findViewById<TextView>(R.id.btn_block)
        assertEquals(context.getString(R.string.chat_room_setting_unblock), block.text.toString())
        block.performClick()
        idle()

        dialogShowing(context.getString(R.string.chat_room_setting_unblock_message))
    }
}
