/*
 * Passes a search error unchanged to the error flow.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

suspend fun ChatRoomViewModel.searchChatLogError(e: Error) {
    error.emit(e)
}
