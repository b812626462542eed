/*
 * Passes a search error unchanged to the view model's error flow.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun NewChatRoomViewModel.emitSearchError(error: Error) {
    this.error.emit(error)
}
