/*
 * Deletes one chat room's rows by its id from the chat log, sending and room DAOs, plus its search
 * entries.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.search.ChatLogSearchDaoHelper

suspend fun PlusFriendDaoHelper.delete(chatRoom: ChatRoom) {
    chatLogDao.delete(chatRoom.id)
    sendingChatLogDao.delete(chatRoom.id)
    chatRoomDao.delete(chatRoom.id)

    // A room without a talkUser leaves the author table untouched.
    chatRoom.talkUser?.let {
        authorDao.delete(AuthorEntity.newInstance(it))
    }

    ChatLogSearchDaoHelper.delete(chatRoom.id)
}
