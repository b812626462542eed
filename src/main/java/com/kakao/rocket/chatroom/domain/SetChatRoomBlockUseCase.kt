package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

internal class SetChatRoomBlockUseCase @Inject constructor(
    private val repository: ChatRoomRepository
) {
    /**
     * Blocks a chat room for a profile through ChatRoomRepository.setBlock and returns its Result
     * with the resulting ChatRoom.
     */
    suspend operator fun invoke(profileId: Long, chatRoomId: Long): Result<ChatRoom> =
        repository.setBlock(profileId, chatRoomId)
}
