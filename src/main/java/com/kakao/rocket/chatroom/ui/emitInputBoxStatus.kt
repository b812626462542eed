/*
 * Tells the UI which input-box state to show, based on the room's membership flags.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.chat.hasDeactivatedTalkUser

internal suspend fun NewChatRoomViewModel.emitInputBoxStatus(chatRoom: ChatRoom) {
    when {
        // Checked first, so a departed non-friend takes precedence over a deactivated user;
        // otherwise the left status is cleared.
        chatRoom.isUserLeft && !chatRoom.isFriend -> uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(true))
        chatRoom.hasDeactivatedTalkUser -> uiEvent.emit(ChatRoomUiEvent.DeactivatedUserStatusChanged(true))
        else -> uiEvent.emit(ChatRoomUiEvent.UserLeftStatusChanged(false))
    }
}
