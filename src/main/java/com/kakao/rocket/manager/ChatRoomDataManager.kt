/*
 * Keeps the app-wide chat rooms in one ChatRoomList and posts a ChatRoomDataUpdatedEvent on the
 * default EventBus when they change. add, addAll and update post every time. remove and removeAll
 * post only when something was actually removed, and clear posts nothing. getChatRoomList hands
 * out a copy, so later calls do not change a list a reader already holds.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import org.greenrobot.eventbus.EventBus

object ChatRoomDataManager {

    private val chatRoomList = ChatRoomList()

    @JvmField
    var apiHasNext = false

    private fun sendChaRoomDataUpdatedEvent() {
        EventBus.getDefault().post(ChatRoomDataManager.ChatRoomDataUpdatedEvent())
    }

    class ChatRoomDataUpdatedEvent

    @JvmStatic
    fun add(chatRoom: ChatRoom) {
        chatRoomList.add(chatRoom)
        sendChaRoomDataUpdatedEvent()
    }

    @JvmStatic
    fun addAll(chatRooms: Collection<ChatRoom>) {
        chatRoomList.addAll(chatRooms)
        sendChaRoomDataUpdatedEvent()
    }

    @JvmStatic
    fun clear() {
        chatRoomList.clear()
    }

    @JvmStatic
    operator fun get(chatRoomId: Long): ChatRoom? = chatRoomList[chatRoomId]

    @JvmStatic
    fun getChatRoomList(): List<ChatRoom> = ArrayList(chatRoomList)

    @JvmStatic
    fun hasChatRoom(chatRoom: ChatRoom): Boolean = chatRoomList.hasValue(chatRoom)

    @JvmStatic
    fun remove(chatRoom: ChatRoom) {
        if (chatRoomList.remove(chatRoom)) {
            sendChaRoomDataUpdatedEvent()
        }
    }

    @JvmStatic
    fun removeAll(chatRooms: Collection<ChatRoom>) {
        var isChanged = false
        chatRooms.forEach {
            // The infix or evaluates both sides, so every room is removed even after an earlier
            // removal succeeded.
            isChanged = isChanged or chatRoomList.remove(it)
        }
        if (isChanged) {
            sendChaRoomDataUpdatedEvent()
        }
    }

    @JvmStatic
    fun update(chatRoom: ChatRoom) {
        chatRoomList.update(chatRoom)
        sendChaRoomDataUpdatedEvent()
    }

    /**
     * Removes the room from memory, posting the event if it was present, before calling
     * PlusFriendDaoHelper.leaveChat.
     */
    fun leaveChat(chatRoom: ChatRoom) {
        remove(chatRoom)
        PlusFriendDaoHelper.leaveChat(chatRoom)
    }
}
