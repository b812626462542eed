/*
 * Suspends while the view model feeds sending chat log states into a SendingChatLogsCollector
 * bound to the given scope.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.CoroutineScope

class SendingChatLogsCollectionJob(
    private val activity: ChatRoomActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.collectSendingChatLogs(
            SendingChatLogsCollector(scope, activity),
        )
    }
}
