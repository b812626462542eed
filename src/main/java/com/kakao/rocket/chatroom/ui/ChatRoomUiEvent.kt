/*
 * Closed set of one-time events a chat room screen reacts to: view entity updates, drawer and
 * scroll commands, received chat logs, user status changes, AI flags and search progress. Because
 * the interface is sealed, every exhaustive when over it must change whenever a case is added.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.chat.ChatLog

sealed interface ChatRoomUiEvent {
    data class BaseViewUpdate(val entity: ChatRoomBaseViewEntity) : ChatRoomUiEvent
    data class ExtraViewUpdate(val entity: ChatRoomExtraViewEntity) : ChatRoomUiEvent
    data object CloseDrawer : ChatRoomUiEvent
    data class ChatLogReceived(val chatLog: ChatLog) : ChatRoomUiEvent
    data class DeactivateUserFound(val message: String) : ChatRoomUiEvent
    data class UserLeftFound(val message: String) : ChatRoomUiEvent
    data object ChatRoomLeft : ChatRoomUiEvent
    data object MoveScrollToBottom : ChatRoomUiEvent
    data class UserLeftStatusChanged(val isUserLeft: Boolean) : ChatRoomUiEvent
    data class DeactivatedUserStatusChanged(val isDeactivated: Boolean) : ChatRoomUiEvent
    /**
     * aiFlag can be null even when availableAi is set, so each handler must decide what null
     * means.
     */
    data class ChatAiFlag(val availableAi: Boolean, val aiFlag: Boolean?) : ChatRoomUiEvent
    data class SearchEnd(val isSuccess: Boolean) : ChatRoomUiEvent
    data object SearchStart : ChatRoomUiEvent
    data object ConsultNotUsed : ChatRoomUiEvent
}
