/*
 * Sets or clears a chat room's AI flag for a profile through ChatRoomRepository.setChatAiFlag and
 * returns its Result, carrying the updated ChatRoom on success.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

internal class SetChatAiFlagUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        chatAiFlag: Boolean
    ): Result<ChatRoom> {
        return chatRoomRepository.setChatAiFlag(profileId, chatRoomId, chatAiFlag)
    }
}
