/*
 * Handles a failed consult load. It clears the loading flag first and stops if handleRedirectError
 * returns true. Otherwise, a network error shows the retry button with a fixed retry message, and
 * any other error shows its own message.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.v4.Error

internal suspend fun ChatRoomListViewModel.getChatsConsultErrorHandler(e: Error) {
    _chatLoadingState.emit(false)
    if (handleRedirectError(e)) return
    if (e.kind == Error.Kind.NETWORK) {
        _chatShowRetryButton.emit(Unit)
        alertMessage.emit(GlobalApplication.instance.getString(R.string.message_for_retry_empty_first))
    } else alertMessage.emit(e.message())
}
