/*
 * Leaves the given chat room by handing it to ChatRoomDataManager.leaveChat, without changing any
 * view-model state.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom
import com.kakao.rocket.manager.ChatRoomDataManager

internal suspend fun ChatRoomListViewModel.chatRoomLeaveSuspendLambda(room: ChatRoom) {
    ChatRoomDataManager.leaveChat(room)
}
