package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import javax.inject.Inject

/**
 * Saves a chat room's unsent draft text locally through PlusFriendDaoHelper, with no repository
 * call.
 */
internal class SetWritingMessageUseCase @Inject constructor() {
    operator fun invoke(chatRoomId: Long, message: String) {
        PlusFriendDaoHelper.setWritingMessage(chatRoomId, message)
    }
}
