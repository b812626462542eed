/*
 * Maps a failed chat room label load onto an error state emitted through the view model's shared
 * _uiState.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.ErrorType
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.RadioUiState

/**
 * Handles failed chat room label loading.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onChatRoomLabelsFailed(e: PlusFriendApiResult.Error) {
    // Network failures carry e.message() to the UI as a state message; any other kind emits
    // UNKNOWN with no text.
    if (e.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
        _uiState.emit(RadioUiState.Error(ErrorType.STATE_MESSAGE, e.message()))
    } else {
        _uiState.emit(RadioUiState.Error(ErrorType.UNKNOWN))
    }
}
