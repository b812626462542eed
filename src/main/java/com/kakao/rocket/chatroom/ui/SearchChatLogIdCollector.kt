package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the current search hit id and asks the room view model for that log.
 */
class SearchChatLogIdCollector(private val activity: ChatRoomActivity) : FlowCollector<Long> {
    override suspend fun emit(value :Long) {
        // Only positive ids point at a search hit
        if (value > 0) activity.viewModel.findSearchChatLog(value)
    }
}
