/*
 * Sends a chat room's name and memo for a profile through ChatRoomRepository.putChat and returns
 * its Result with the resulting ChatRoom.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

internal class PutChatUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        name: String,
        memo: String
    ): Result<ChatRoom> {
        // Both strings are passed through unchecked, so an empty name or memo goes to the
        // repository as is.
        return chatRoomRepository.putChat(
            profileId = profileId,
            chatRoomId = chatRoomId,
            name = name,
            memo = memo
        )
    }
}
