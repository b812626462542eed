/*
 * Suspends while passing a sending failure to the view model's error emitter.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.emitSendingError(failure: Error) {
    error.emit(failure)
}
