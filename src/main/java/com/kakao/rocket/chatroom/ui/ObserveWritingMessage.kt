/*
 * Feeds the view model's writing message into a WritingMessageCollector for the activity.
 */
package com.kakao.rocket.chatroom.ui

suspend fun observeWritingMessage(activity: NewChatRoomActivity) {
    activity.viewModel.collectWritingMessage(WritingMessageCollector(activity))
}
