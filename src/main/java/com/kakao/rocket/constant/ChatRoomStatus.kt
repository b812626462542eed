/*
 * Defines the chat room list filters, and each one pairs a label resource, a status tag string and
 * an empty-list message resource. checkCondition decides whether a ChatRoom belongs under a
 * filter. The companion maps tag strings or ordinals back to filters or to their resources.
 */
package com.kakao.rocket.constant

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatRoom

enum class ChatRoomStatus(
    @JvmField var text: Int,
    @JvmField var status: String,
    var emptyMessage: Int
) {
    All(R.string.chatroom_filter_all, "all", R.string.chat_room_list_empty),
    Progress(R.string.chatroom_filter_progress, "progress", R.string.chatroom_filter_progress_empty),
    NotRead(R.string.chatroom_filter_not_read, "not-read", R.string.chatroom_filter_not_read_empty),
    NotReplied(R.string.chatroom_filter_not_replied, "not-replied", R.string.chatroom_filter_not_replied_empty),
    Replied(R.string.chatroom_filter_replied, "replied", R.string.chatroom_filter_replied_empty),
    Done(R.string.chatroom_filter_done, "done", R.string.chatroom_filter_done_empty),
    Blocked(R.string.chatroom_filter_blocked, "blocked", R.string.chat_room_block_list_empty);

    /**
     * Blocked rooms match only All and Blocked. NotReplied also needs the room to be read and not
     * done, so an unread room shows under NotRead instead.
     */
    fun checkCondition(chatRoom: ChatRoom) = when (this) {
        All -> true
        Progress -> !chatRoom.isDone && !chatRoom.isBlocked
        NotRead -> !chatRoom.isRead && !chatRoom.isBlocked
        NotReplied -> !chatRoom.isReplied && !chatRoom.isDone && chatRoom.isRead && !chatRoom.isBlocked
        Replied -> chatRoom.isReplied && !chatRoom.isDone && !chatRoom.isBlocked
        Done -> chatRoom.isDone && !chatRoom.isBlocked
        Blocked -> chatRoom.isBlocked
    }
    companion object {
        @JvmStatic
        fun getText(tag: String): Int {
            entries.forEach { type ->
                if (type.status == tag) {
                    return type.text
                }
            }
            // Tags must match exactly, and an unmatched tag falls back to the All label.
            return All.text
        }
        @JvmStatic
        fun getEmptyMessage(tag: String): Int {
            entries.forEach { type ->
                if (type.status == tag) {
                    return type.emptyMessage
                }
            }
            // An unmatched tag falls back to Blocked's empty message, not All's.
            return Blocked.emptyMessage
        }
        /**
         * first throws NoSuchElementException when index lies outside 0 to 6, the seven ordinals.
         */
        fun withIndex(index: Int) = values().first {
            it.ordinal == index
        }
        /**
         * Returns null when no tag matches; for example "not-read" gives NotRead and "unknown"
         * gives null.
         */
        fun withStatusString(status: String) = entries.find {
            it.status == status
        }
    }
}
