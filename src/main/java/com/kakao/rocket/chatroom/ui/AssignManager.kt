package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.model.Manager

// Picks the manager who is the assignee of the current chat room, or null if none matches.
internal suspend fun NewChatRoomViewModel.assignManager(managers: List<Manager>) {
    // getChatRoom() is read again for each manager compared, not once.
    assignedManager = managers.firstOrNull { manager ->
        manager.id == chatRoomHolder.getChatRoom().assigneeId
    }
}
