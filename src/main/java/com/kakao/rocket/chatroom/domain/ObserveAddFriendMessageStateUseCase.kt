/*
 * Exposes the plus-friend DAO helper's add-friend-message Boolean flow for one chat room as an
 * injectable use case.
 */
package com.kakao.rocket.chatroom.domain

import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ObserveAddFriendMessageStateUseCase @Inject constructor() {
    /**
     * Called as useCase(chatRoomId); returns the helper's flow unchanged.
     */
    operator fun invoke(chatRoomId: Long): Flow<Boolean> {
        return PlusFriendDaoHelper.observeAddFriendMessage(chatRoomId)
    }
}
