/*
 * Forwards a profile and chat room to ChatRoomRepository.patchUserLastSeenLogId, a patch call
 * rather than a plain read, and returns its Result of UserLastSeenInfo.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.UserLastSeenInfo
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetUserLastSeenLogIdUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long
    ): Result<UserLastSeenInfo> {
        return chatRoomRepository.patchUserLastSeenLogId(profileId, chatRoomId)
    }
}
