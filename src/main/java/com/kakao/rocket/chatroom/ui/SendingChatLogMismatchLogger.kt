/*
 * Reports, as a non-crash exception, how many items of a Default chat log state were not sending
 * chat logs.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.NonCrashLogException

class SendingChatLogMismatchLogger(
    private val state: ChatLogsUiState,
    private val sendingChatLogs: List<SendingChatLog>,
) {
    fun log() {
        // runCatching drops any exception from the cast or the logger. For example, 10 items with
        // 8 sending logs logs "2 items filtered out of 10".
        runCatching {
            ExceptionLogger.logException(
                NonCrashLogException(
                    "SendingChatLog type mismatch detected: " +
                        "${(state as ChatLogsUiState.Default).items.size - sendingChatLogs.size} " +
                        "items filtered out of ${state.items.size}",
                ),
            )
        }
    }
}
