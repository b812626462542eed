/*
 * Launches a coroutine on the IO dispatcher that loads another page of chat logs past the current
 * edge in the given direction.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ChatRoomViewModel.launchLoadMoreChatLogs(scope: CoroutineScope, direction: ChatLogDirection) = scope.launch(Dispatchers.IO) {
    // Next anchors on the latest loaded log id, Previous on the earliest.
    val targetChatLogId = when (direction) {
        ChatLogDirection.Next -> getLatestChatLogId()
        ChatLogDirection.Previous -> getEarliestChatLogId()
    }

    loadChatLogsUseCase(profileId, chatRoomId, targetChatLogId, direction, 20, lastSeenLogId, lastChatLogId)
        .onSuccess(loadMoreSuccess(direction))
        .onFailure(loadMoreFailure())
}
