/*
 * Stores whether the add-friend message was checked for a chat room, first locally through
 * PlusFriendDaoHelper and then through the repository under the current profile.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.chatroom.data.ChatRoomRepository
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.manager.ProfileManager
import javax.inject.Inject

internal class SetAddFriendMessageStateUseCase @Inject constructor(
    private val chatRoomRepository: ChatRoomRepository
) {
    suspend operator fun invoke(chatRoomId: Long, state: Boolean) {
        // This runs first, so the local flag is set even if the repository call below throws.
        PlusFriendDaoHelper.setCheckAddFriendMessage(chatRoomId, state)
        val profileId = ProfileManager.currentProfileId
        chatRoomRepository.setAddFriendMessageState(profileId, chatRoomId, state)
    }
}
