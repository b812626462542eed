/*
 * Maps a failed manager load onto an error state emitted through the view model's shared _uiState.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.ErrorType
import com.kakao.rocket.v3.ui.viewmodel.ChatRoomRadioSelectViewModel.RadioUiState

/**
 * Handles failed manager loading.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onManagersFailed(e: PlusFriendApiResult.Error) {
    // As with labels, network errors show e.message(), and every other kind shows UNKNOWN without
    // a message.
    if (e.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
        _uiState.emit(RadioUiState.Error(ErrorType.STATE_MESSAGE, e.message()))
    } else {
        _uiState.emit(RadioUiState.Error(ErrorType.UNKNOWN))
    }
}
