/*
 * Passes an unblock error on to the view model's error stream.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun NewChatRoomViewModel.emitUnblockError(error: Error) {
    this.error.emit(error)
}
