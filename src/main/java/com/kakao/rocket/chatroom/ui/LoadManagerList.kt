/*
 * Loads the profile's managers, picks the room's assignee among them with assignManager, and emits
 * Finish if loading fails.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.model.Manager
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.onSuccess

internal suspend fun NewChatRoomViewModel.loadManagerList(): Result<List<Manager>> {
    return getManagerListUseCase(profileId = profileId)
        .onSuccess { managers -> assignManager(managers) }
        .onFailure { emitFinishEvent() }
}
