/*
 * Applies each chat log state to the activity. Default states replace the adapter list, feed the
 * layer view model and run any pending redirect. Search states load the results and scroll to the
 * target log. Idle states are ignored.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class ChatLogsCollector(
    private val activity: ChatRoomActivity,
) : FlowCollector<ChatLogsUiState> {

    override suspend fun emit(value: ChatLogsUiState) {
        when (value) {
            is ChatLogsUiState.Idle -> {
                // do nothing
            }
            is ChatLogsUiState.Default -> {
                val isFriend = activity.viewModel.getChatRoom().isFriend
                activity.chatLogAdapter.setChatLogList(
                    value.items.toList(),
                    isFriend,
                    value.updateType,
                )
                activity.layerViewModel.increment(value.items.toList())
                // The pending redirect runs only once, after scrolling to the bottom. It is then
                // cleared, so a later Default state does not repeat it.
                activity.redirectAction?.let {
                    activity.scrollToBottom()
                    it()
                    activity.redirectAction = null
                }
            }
            is ChatLogsUiState.Search -> {
                activity.isSettingSearchResults = true
                val isFriend = activity.viewModel.getChatRoom().isFriend
                activity.chatLogAdapter.setChatLogList(
                    value.items.toList(),
                    isFriend,
                )
                activity.scrollToSearchChatLog(value.targetChatLogId)
            }
        }
    }
}
