/*
 * Reports a failed result as an Error state, then clears the selection and reloads the radio
 * items. The when checks its branches in order, so a network error wins over any code match, and
 * the message check only runs when neither known code matched.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

internal suspend fun ChatRoomRadioSelectViewModel.emitApplianceFailure(e: PlusFriendApiResult.Error) {
    when {
        e.kind == PlusFriendApiResult.Error.Kind.NETWORK -> {
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    type = ChatRoomRadioSelectViewModel.ErrorType.STATE_MESSAGE,
                    message = e.message()
                )
            )
        }
        ApiCode.LABEL_ALREADY_REMOVED.equalsCode(e.code) -> {
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    type = ChatRoomRadioSelectViewModel.ErrorType.FINISH,
                    message = e.message()
                )
            )
        }
        ApiCode.LABEL_ALREADY_APPLIED.equalsCode(e.code) -> {
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    type = ChatRoomRadioSelectViewModel.ErrorType.INSTANT_MESSAGE,
                    message = e.message()
                )
            )
        }
        // A code other than the two above that still carries a message ends as FINISH, not
        // UNKNOWN.
        Strings.isNotBlankOrNull(e.message()) -> {
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    type = ChatRoomRadioSelectViewModel.ErrorType.FINISH,
                    message = e.message()
                )
            )
        }
        else -> {
            // Reached only when the message check failed, so no message is passed.
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    type = ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN
                )
            )
        }
    }

    // Reset the selection and reload the items after any failure
    currSelectedItemId = 0L
    // Runs after the emit, so the Error state is sent before the reload starts.
    getRadioItems()
}
