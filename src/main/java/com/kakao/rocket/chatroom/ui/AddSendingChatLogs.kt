/*
 * Adds chat logs that are still being sent to sendingChatLogsState.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog

internal fun ChatRoomViewModel.addSendingChatLogs(list: List<SendingChatLog>) {
    sendingChatLogsState.addAll(list)
}
