/*
 * Returns the nullable string that PlusFriendDaoHelper.getWritingMessage gives for a chat room id.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper

import javax.inject.Inject

class GetWritingMessageUseCase @Inject constructor() {
    suspend operator fun invoke(chatRoomId: Long): String? =
        PlusFriendDaoHelper.getWritingMessage(chatRoomId)
}
