/*
 * Saves chat rooms, carrying over each room's stored add-friend flag and draft text, then saves
 * their distinct non-null talk users as authors.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity

/**
 * InsertChatRooms stores the given chat-rooms and their talk users.
 */

suspend fun insertChatRooms(chatRoomList: List<ChatRoom>) {
    val entities = chatRoomList.map {
        // A true incoming flag wins; otherwise the value already stored for this room is kept.
        val checkAddFriendMessage = if (it.checkAddFriendMessage == true) true
        else PlusFriendDaoHelper.chatRoomDao.getCheckAddFriendMessage(it.id)
        val writingMessage = PlusFriendDaoHelper.chatRoomDao.getWritingMessage(it.id) ?: ""
        ChatRoomEntity.newInstance(it, checkAddFriendMessage, writingMessage)
    }
    PlusFriendDaoHelper.chatRoomDao.insertAll(entities)

    // Insert authors
    PlusFriendDaoHelper.authorDao.insertAll(
        chatRoomList.distinctBy { it.talkUser }.filter { it.talkUser != null }.map {
            // Nulls are filtered out first, so the !! cannot throw.
            AuthorEntity.newInstance(it.talkUser!!)
        })
}
