package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import com.kakao.rocket.db.plusfriend.entity.ChatRoomEntity

/**
 * Writes the chat room row last so that it carries the flag and draft settled by the steps before
 * it.
 */
internal class InsertChatRoomAction(private val chatRoom: ChatRoom) {
    suspend operator fun invoke() {
        // 친구 추가 여부가 true가 아니면 저장되어 있던 값을 미리 가져온다
        var checkAddFriendMessage: Boolean? = if (chatRoom.checkAddFriendMessage == true) {
            true
        } else {
            // Any value other than true from the room falls back to the stored flag, so an
            // incoming false or null never replaces a saved true.
            PlusFriendDaoHelper.getChatRoomDao().getCheckAddFriendMessage(chatRoom.id)
        }
        // 이전에 입력해둔 글을 미리 가져와서 넣으면서 갱신시킨다
        val writingMessage: String = PlusFriendDaoHelper.getChatRoomDao().getWritingMessage(chatRoom.id) ?: ""
        // talkUser가 있으면 Author를 갱신한다
        chatRoom.talkUser?.let {
            PlusFriendDaoHelper.getAuthorDao().insert(AuthorEntity.newInstance(it))
        } ?: run {
            // talkUser가 없으면 비활성 작성자를 정리하고 친구 추가 여부를 true 처리
            checkAddFriendMessage = true
            PlusFriendDaoHelper.clearDeactivateAuthor(chatRoom.id)
        }

        PlusFriendDaoHelper.getChatRoomDao().insert(ChatRoomEntity.newInstance(chatRoom, checkAddFriendMessage, writingMessage))
    }
}
