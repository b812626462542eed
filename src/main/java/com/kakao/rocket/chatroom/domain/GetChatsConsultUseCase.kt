/*
 * Retrieves a profile's PfProfileConsult, wrapped in Result, straight from
 * ChatRoomRepository.getChatsConsult with no further processing.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetChatsConsultUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(profileId: Long): Result<PfProfileConsult> {
        return chatRoomRepository.getChatsConsult(profileId)
    }
}
