/*
 * Any failure to load the manager list emits Finish, and the error is not inspected.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.onManagerListFailure(error: Error) {
    stateEvent.emit(ChatRoomStateEvent.Finish)
}
