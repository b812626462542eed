/*
 * Emits a bare refresh signal on updateChatRoomData that carries no room details.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.chat.ChatRoom
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun ChatRoomListViewModel.updateChatPartialProperty(room: ChatRoom) {
    (updateChatRoomData as MutableSharedFlow<Unit>).emit(Unit)
}
