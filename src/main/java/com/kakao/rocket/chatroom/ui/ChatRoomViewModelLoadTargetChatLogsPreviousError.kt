/*
 * Sends a failed earlier-log load to the view model's error flow.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.loadTargetChatLogsPreviousError(error: Error) {
    this.error.emit(error)
}
