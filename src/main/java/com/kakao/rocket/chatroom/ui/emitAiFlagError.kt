/*
 * Shows an AI-flag error's message as a toast, then calls reloadProfileConsult.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun NewChatRoomViewModel.emitAiFlagError(error: Error) {
    toastMessage.emit(error.message())
    reloadProfileConsult()
}
