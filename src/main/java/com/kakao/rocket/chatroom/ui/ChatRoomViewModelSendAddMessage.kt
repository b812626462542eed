/*
 * Asks the UI to close its drawer by emitting CloseDrawer.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun ChatRoomViewModel.closeDrawer() {
    uiEvent.emit(ChatRoomUiEvent.CloseDrawer)
}
