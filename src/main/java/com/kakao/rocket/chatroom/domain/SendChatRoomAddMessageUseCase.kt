/*
 * Sends a chat room's add message for a profile through ChatRoomRepository.sendAddMessage, passing
 * the referer string through and returning its Result<Unit> as is.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result
import javax.inject.Inject

internal class SendChatRoomAddMessageUseCase @Inject constructor(
    private val repository: ChatRoomRepository
) {
    suspend operator fun invoke(profileId: Long, chatRoomId: Long, referer: String): Result<Unit> =
        repository.sendAddMessage(
            profileId = profileId,
            chatRoomId = chatRoomId,
            referer = referer
        )
}
