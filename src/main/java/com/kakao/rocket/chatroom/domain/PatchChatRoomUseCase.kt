/*
 * Forwards a partial update of a chat room's properties to ChatRoomRepository.patchChatRoom and
 * returns its Result, carrying the updated ChatRoom on success.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

internal class PatchChatRoomUseCase @Inject constructor(
    private val repository: ChatRoomRepository
) {
    /**
     * Adds no handling of its own, so anything the repository throws reaches the caller.
     */
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long,
        chatPartialProperty: ChatPartialProperty
    ): Result<ChatRoom> =
        repository.patchChatRoom(
            profileId = profileId,
            chatRoomId = chatRoomId,
            chatPartialProperty = chatPartialProperty
        )

}
