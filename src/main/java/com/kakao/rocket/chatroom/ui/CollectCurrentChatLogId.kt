/*
 * Forwards each current chat log id from the search view model to the chat room view model, and
 * skips zero and negative ids.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun NewChatRoomActivity.collectCurrentChatLogId() =
    searchViewModel.collectCurrentChatLogId(object : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            if (value > 0L) {
                viewModel.findSearchChatLog(value)
            }
        }
    })
