/*
 * Passes a load error to the view model's error channel through a suspending emit.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomViewModel.emitMoreChatLogsError(e: Error) {
  error.emit(e)
}
