/*
 * Emits a Done state with no payload to _uiState.
 */
package com.kakao.rocket.v3.ui.viewmodel

internal suspend fun ChatRoomRadioSelectViewModel.emitApplianceDone() {
    _uiState.emit(ChatRoomRadioSelectViewModel.RadioUiState.Done(null))
}
