/*
 * Keeps one process-wide ChatRoomList and posts a ChatRoomDataUpdatedEvent on the default EventBus
 * after changes so subscribers can refresh. add, addAll and update always post; remove and
 * removeAll post only when the list reports a removal; clear posts nothing.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import org.greenrobot.eventbus.EventBus

object ChatDataManager {

    private val chatRoomList = ChatRoomList()

    @JvmField
    var apiHasNext = false

    @JvmStatic
    fun remove(chat: ChatRoom) {
        if (chatRoomList.remove(chat)) {
            sendChaRoomDataUpdatedEvent()
        }
    }

    @JvmStatic
    fun add(chat: ChatRoom) {
        chatRoomList.add(chat)
        sendChaRoomDataUpdatedEvent()
    }

    @JvmStatic
    fun addAll(chats: Collection<ChatRoom>) {
        chatRoomList.addAll(chats)
        sendChaRoomDataUpdatedEvent()
    }

    @JvmStatic
    fun removeAll(chats: Collection<ChatRoom>) {
        var changed = false

        for (chatRoom in chats) {
            // Non-short-circuit `or`, so every room is still removed after changed turns true.
            changed = changed or chatRoomList.remove(chatRoom)
        }

        if (changed) {
            sendChaRoomDataUpdatedEvent()
        }
    }

    @JvmStatic
    fun hasChatRoom(chat: ChatRoom): Boolean {
        return chatRoomList.hasValue(chat)
    }

    @JvmStatic
    fun get(chatRoomId: Long): ChatRoom? {
        return chatRoomList[chatRoomId]
    }

    // Returns a snapshot copy of the current chat rooms
    @JvmStatic
    fun getChatRoomList(): List<ChatRoom> = ArrayList(chatRoomList)

    @JvmStatic
    fun clear() {
        // Posts no event, unlike the other mutators.
        chatRoomList.clear()
    }

    fun leaveChat(chat: ChatRoom) {
        this.remove(chat)
        PlusFriendDaoHelper.leaveChat(chat)
    }

    private fun sendChaRoomDataUpdatedEvent() {
        EventBus.getDefault().post(ChatRoomDataUpdatedEvent())
    }

    @JvmStatic
    fun update(chat: ChatRoom) {
        chatRoomList.update(chat)
        sendChaRoomDataUpdatedEvent()
    }

    /**
     * Carries no data; subscribers re-read through getChatRoomList.
     */
    class ChatRoomDataUpdatedEvent
}
