/*
 * Fetches the labels attached to a profile's chat room by forwarding both ids to
 * ChatRoomRepository, and returns its Result of the label list unchanged.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.v3.domain.model.ChatRoomLabel
import com.kakao.rocket.v4.Result

import javax.inject.Inject

class GetAttachedLabelUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(
        profileId: Long,
        chatRoomId: Long
    ): Result<List<ChatRoomLabel>> {
        return chatRoomRepository.getAttachedChatRoomLabels(profileId, chatRoomId)
    }
}
