/*
 * Hands a pending chat log straight to the view model's send use case.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.SendingChatLog

internal suspend fun NewChatRoomViewModel.sendChatLog(log: SendingChatLog) {
    sendChatLogUseCase(log)
}
