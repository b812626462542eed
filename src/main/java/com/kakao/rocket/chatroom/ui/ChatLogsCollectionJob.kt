/*
 * Suspends forever, feeding the view model's chat log states into a ChatLogsCollector until
 * cancelled.
 */
package com.kakao.rocket.chatroom.ui

class ChatLogsCollectionJob(
    private val activity: ChatRoomActivity,
) {
    suspend operator fun invoke(): Nothing = activity.viewModel.collectChatLogs(
        ChatLogsCollector(activity),
    )
}
