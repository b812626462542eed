/*
 * Forwards each positive last seen log id to the adapter, ignoring zero and below.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun NewChatRoomActivity.observeUserLastSeenLogId() {
    viewModel.collectUserLastSeenLogId { seenId ->
        if (seenId > 0) {
            chatLogAdapter.updateUserLastSeenLogId(seenId)
        }
    }
}
