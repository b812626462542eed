/*
 * Forwards a partial chat error unchanged to handleChatRoomError with the same callback.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v4.Error

suspend fun ChatRoomListViewModel.handleChatPartialError(e: Error, onError: (String) -> Unit) {
    handleChatRoomError(e, onError)
}
