/*
 * Collects sending chat log states and shows the in-flight messages in the adapter. Only Default
 * states are handled: items that are not SendingChatLog are dropped, and any drop is reported from
 * an IO coroutine in the given scope. Once the room is initialized, the list is scrolled to the
 * bottom whenever canScrollToBottom returns false.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.NonCrashLogException
import com.kakao.rocket.util.canScrollToBottom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun NewChatRoomActivity.observeSendingChatLogs(scope: CoroutineScope) {
    viewModel.collectSendingChatLogs { state ->
        when (state) {
            is ChatLogsUiState.Idle -> {}
            is ChatLogsUiState.Search -> {}
            is ChatLogsUiState.Default -> {
                // Filter with type check and report if there's a mismatch
                val validSendingLogs = state.items.filterIsInstance<SendingChatLog>()

                // Example: 5 items with 2 of another type leave 3 valid logs and report "2 items
                // filtered out of 5".
                if (validSendingLogs.size != state.items.size) {
                    // Log exception off main thread
                    scope.launch(Dispatchers.IO) {
                        @Suppress("TooGenericExceptionCaught")
                        try {
                            val message = "SendingChatLog type mismatch detected: " +
                                "${state.items.size - validSendingLogs.size} items filtered out of ${state.items.size}"
                            ExceptionLogger.logException(NonCrashLogException(message))
                        } catch (_: Throwable) {
                            // Ignore logging failures
                        }
                    }
                }

                chatLogAdapter.setSendingChatLogs(validSendingLogs)

                // 전송 중인 메시지가 업데이트될 때 화면 스크롤 처리
                if (isInitialized) {
                    // Reached only after observeChatLogs has set isInitialized on its first
                    // Default state.
                    val recyclerView = binding.newChatLogList
                    if (!recyclerView.canScrollToBottom()) {
                        scrollToBottom()
                    }
                }
            }
        }
    }
}
