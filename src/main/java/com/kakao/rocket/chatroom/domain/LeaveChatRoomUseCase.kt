/*
 * Leaves a chat room for a profile through ChatRoomRepository.putChatRoomLeave and returns the
 * Result carrying the ChatRoom it reports.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class LeaveChatRoomUseCase @Inject constructor(
    private val repository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long
    ): Result<ChatRoom> {
        return repository.putChatRoomLeave(profileId, chatRoomId)
    }
}
