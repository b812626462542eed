/*
 * Sends a failed block request to the view model's error flow.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.requestBlockError(error: Error) {
    this.error.emit(error)
}
