package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom

internal suspend fun ChatRoomRadioSelectViewModel.emitAssigneeMultipleDone(list: List<ChatRoom>) {
    // list must not be empty, since list[0] throws otherwise. Name and email stay null when the
    // assignee is not in _managerList.
    val assignManager = _managerList.find { mgr -> mgr.id == list[0].assigneeId }
    _uiState.emit(
        ChatRoomRadioSelectViewModel.RadioUiState.Done(
            SetAssigneeMultipleResultContainer(
                name = assignManager?.name,
                email = assignManager?.email,
                cnt = list.size,
                // Falls back to the current selection when the assignee is not a known manager
                assigneeId = assignManager?.id ?: currSelectedItemId
            )
        )
    )
}
