/*
 * Opens the chat title and memo editor in memo-preview mode.
 */
package com.kakao.rocket.chatroom.ui

private suspend fun NewChatRoomActivity.updateMemo() {
    startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.MEMO_PREVIEW)
}
