/*
 * Turns the chat room list from an assignment into a UI state on _uiState, using only the first
 * room's assigneeId and looking it up in _managerList for the name and email pair.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom

internal suspend fun ChatRoomRadioSelectViewModel.collectApplianceList(list: List<ChatRoom>) {
    if (list.isEmpty()) {
        _uiState.emit(
            ChatRoomRadioSelectViewModel.RadioUiState.Error(
                ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN
            )
        )
    } else if (list[0].assigneeId == 0L) {
        // An assigneeId of 0 skips the manager lookup and emits Done with no pair.
        _uiState.emit(ChatRoomRadioSelectViewModel.RadioUiState.Done(null))
    } else {
        val selectedManager = _managerList.find { mgr -> mgr.id == list[0].assigneeId }
        if (selectedManager != null) {
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Done(
                    Pair(selectedManager.name, selectedManager.email)
                )
            )
        } else {
            // A manager missing from _managerList is reported like an empty list.
            _uiState.emit(
                ChatRoomRadioSelectViewModel.RadioUiState.Error(
                    ChatRoomRadioSelectViewModel.ErrorType.UNKNOWN
                )
            )
        }
    }
}
