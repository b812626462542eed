/*
 * Forwards an add-message send error to the view model's error emitter.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.emitSendAddMessageError(error: Error) {
    this.error.emit(error)
}
