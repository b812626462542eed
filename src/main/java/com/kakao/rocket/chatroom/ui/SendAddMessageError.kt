package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.v4.Error

/**
 * 전송 에러 이벤트를 UI로 전달
 */
internal suspend fun NewChatRoomViewModel.emitSendAddMessageError(error: Error) {
    // The `this.` is needed because the parameter named error hides the view model's error stream.
    this.error.emit(error)
}
