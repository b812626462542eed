/*
 * Sends an error with HTTP 400 and code -50002 to a Removed state event; any other error shows a
 * toast and reloads the profile consult.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

suspend fun ChatRoomViewModel.changeAiFlagErrorHandler(e: Error) {
    if (e.httpErrorCode == 400 && e.code == -50002) {
        stateEvent.emit(ChatRoomStateEvent.Removed(e.message()))
    } else {
        toastMessage.emit(e.message())
        reloadProfileConsult()
    }
}
