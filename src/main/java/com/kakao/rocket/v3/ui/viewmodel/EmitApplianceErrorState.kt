/*
 * Maps a failed result to an Error state on _uiState, passing the result's message along in both
 * branches and choosing the error type only by the error's kind.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun ChatRoomRadioSelectViewModel.emitApplianceErrorState(e: PlusFriendApiResult.Error) {
    // Network errors get STATE_MESSAGE, and every other kind becomes UNKNOWN.
    if (e.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
        _uiState.emit(
            ChatRoomRadioSelectViewModel.RadioUiState.Error(
                type = ChatRoomRadioSelectViewModel.ErrorType.STATE_MESSAGE,
                message = e.message()
            )
        )
    } else {
        _uiState.emit(
            ChatRoomRadioSelectViewModel.RadioUiState.Error(
                type = ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN,
                message = e.message()
            )
        )
    }
}
