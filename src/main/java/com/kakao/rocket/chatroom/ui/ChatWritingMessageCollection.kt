/*
 * Suspends while writing-message strings stream from the view model into this activity's
 * collector.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun ChatRoomActivity.collectWritingMessages() {
    viewModel.collectWritingMessage(ChatWritingMessageCollector(this))
}
