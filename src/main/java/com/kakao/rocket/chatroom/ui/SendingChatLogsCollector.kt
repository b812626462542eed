/*
 * Pushes the sending chat logs of each Default state into the adapter and then scrolls to the
 * bottom. Idle and Search states are ignored.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SendingChatLogsCollector(
    private val scope: CoroutineScope,
    private val activity: ChatRoomActivity,
) : FlowCollector<ChatLogsUiState> {

    override suspend fun emit(value: ChatLogsUiState) {
        when (value) {
            is ChatLogsUiState.Idle -> {
                // do nothing
            }
            is ChatLogsUiState.Default -> {
                // Items of other types are dropped here, so the adapter receives only
                // SendingChatLog instances.
                val sendingChatLogs = value.items.filterIsInstance<SendingChatLog>()

                if (sendingChatLogs.size != value.items.size) {
                    // The mismatch is logged in a separate coroutine on the IO dispatcher, so this
                    // emit does not wait for it.
                    scope.launch(Dispatchers.IO) {
                        SendingChatLogMismatchLogger(value, sendingChatLogs).log()
                    }
                }

                activity.chatLogAdapter.setSendingChatLogs(sendingChatLogs)
                activity.scrollToBottom()
            }
            is ChatLogsUiState.Search -> {
                // do nothing
            }
        }
    }
}
