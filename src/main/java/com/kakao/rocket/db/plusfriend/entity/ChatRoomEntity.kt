/*
 * Flattens one chat room into a single value whose fields mirror stored columns, and builds that
 * value from a ChatRoom. The companion factory copies the room's fields across in order and adds
 * two values the room does not carry. It wraps the last message in EncryptedString and leaves the
 * deprecated plain lastMessage column empty.
 */
package com.kakao.rocket.db.plusfriend.entity

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.EncryptedString

/**
 * A talkUserId of zero means the room had no talk user; for example, a ChatRoom whose talkUser is
 * null yields talkUserId 0.
 */
data class ChatRoomEntity(
    val id: Long,
    val name: String,
    val talkUserId: Long,
    val profileId: Long = 0,
    val unreadCount: Int,
    val isStarred: Boolean,
    val isBlocked: Boolean,
    val isDone: Boolean,
    val isReplied: Boolean,
    val isRead: Boolean,
    val updatedAt: Long,
    val createdAt: Long,
    val lastLogId: Long,
    val lastSeenLogId: Long,
    @Deprecated("use encryptedLastMessage.value") val lastMessage: String,
    val assigneeId: Long = 0,
    val chatLabelIds: List<Long>,
    val memo: String?,
    val checkAddFriendMessage: Boolean?,
    val writingMessage: String,
    val userLastSeenLogId: Long,
    @Deprecated("managerCall 로 대체됨. 컬럼이 남아 있는 한 Room 스키마 검증 때문에 필드도 필요하다")
    val needManagerConfirm: Boolean,
    val managerCall: Boolean = false,
    val encryptedLastMessage: EncryptedString,
    val lastLogDeleted: Boolean = false
) {
    companion object {
        /**
         * This lets Java callers write ChatRoomEntity.newInstance(...) without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(
            chatRoom: ChatRoom,
            checkAddFriendMessage: Boolean?,
            writingMessage: String
        ): ChatRoomEntity {
            // The arguments are positional, so their order must match the constructor's parameter
            // order exactly. The named lastMessage argument is legal only because it sits in its
            // own position.
            return ChatRoomEntity(
                chatRoom.id,
                chatRoom.name,
                chatRoom.talkUser?.id ?: 0,
                chatRoom.profileId,
                chatRoom.unreadCount,
                chatRoom.isStarred,
                chatRoom.isBlocked,
                chatRoom.isDone,
                chatRoom.isReplied,
                chatRoom.isRead,
                chatRoom.updatedAt,
                chatRoom.createdAt,
                chatRoom.lastLogId,
                chatRoom.lastSeenLogId,
                lastMessage = "",
                chatRoom.assigneeId,
                chatRoom.chatLabelIds,
                chatRoom.memo,
                checkAddFriendMessage,
                writingMessage,
                chatRoom.userLastSeenLogId,
                chatRoom.needManagerConfirm,
                chatRoom.managerCall,
                EncryptedString(chatRoom.lastMessage),
                chatRoom.lastLogDeleted
            )
        }
    }
}
