package com.kakao.rocket.chatroom.ui

/**
 * 메시지 전송 후 Drawer를 닫도록 UI 이벤트 발행
 */
internal suspend fun NewChatRoomViewModel.closeDrawerAfterSendAddMessage() {
    // Must be called from a coroutine because emitting the event may suspend.
    uiEvent.emit(ChatRoomUiEvent.CloseDrawer)
}
