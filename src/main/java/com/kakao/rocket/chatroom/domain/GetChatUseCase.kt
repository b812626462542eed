/*
 * Loads one chat room for a profile from ChatRoomRepository and returns the repository's Result
 * retyped as a Result of ChatRoom.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetChatUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long
    ): Result<ChatRoom> {
        // The cast is unchecked because of type erasure, so it only changes the static type of the
        // Result and does not inspect its contents.
        @Suppress("UNCHECKED_CAST")
        return chatRoomRepository.getChat(profileId, chatRoomId) as Result<ChatRoom>
    }
}
