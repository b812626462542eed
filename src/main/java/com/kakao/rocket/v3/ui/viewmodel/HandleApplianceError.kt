/*
 * Turns an API error into an error UI state for the radio-select view model; the function suspends
 * because it emits that state.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun ChatRoomRadioSelectViewModel.handleApplianceError(e: PlusFriendApiResult.Error) {
    // Only network errors pass their message along as STATE_MESSAGE, while every other kind
    // becomes UNKNOWN with no message.
    if (e.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
        _uiState.emit(ChatRoomRadioSelectViewModel.RadioUiState.Error(
            ChatRoomRadioSelectViewModel.ErrorType.STATE_MESSAGE,
            e.message()))
    } else {
        _uiState.emit(ChatRoomRadioSelectViewModel.RadioUiState.Error(
            ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN
        ))
    }
}
