/*
 * Sends a pending chat log by delegating it to sendChatLogUseCase.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog

internal suspend fun ChatRoomViewModel.sendChatLog(chatLog: SendingChatLog) {
    sendChatLogUseCase(chatLog)
}
