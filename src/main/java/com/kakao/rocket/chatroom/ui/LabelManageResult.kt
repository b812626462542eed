/*
 * Shows the deleted-room dialog if the reloaded chat room was deleted.
 */
package com.kakao.rocket.chatroom.ui

private suspend fun NewChatRoomActivity.onLabelManageResult() {
    val chatRoom = viewModel.getChatRoom()
    if (chatRoom.isDeleted) {
        showChatRoomDeletedDialog()
    }
}
