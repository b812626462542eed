/*
 * Suspends and returns the Boolean that PlusFriendDaoHelper.getCheckAddFriendMessage gives for the
 * chat room id.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper

import javax.inject.Inject

class GetAddFriendMessageStateUseCase @Inject constructor() {
    suspend operator fun invoke(chatRoomId: Long): Boolean {
        return PlusFriendDaoHelper.getCheckAddFriendMessage(chatRoomId)
    }
}
