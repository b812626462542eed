/*
 * Passes a block error on to the view model's error stream.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun NewChatRoomViewModel.emitBlockError(error: Error) {
    this.error.emit(error)
}
