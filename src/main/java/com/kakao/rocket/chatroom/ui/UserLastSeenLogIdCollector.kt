/*
 * Forwards each positive last-seen log id to the chat adapter.
 */
package com.kakao.rocket.chatroom.ui

import kotlinx.coroutines.flow.FlowCollector

class UserLastSeenLogIdCollector(
    private val activity: ChatRoomActivity,
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // Zero and negative ids are skipped, so the adapter never receives them.
        if (value > 0L) {
            activity.chatLogAdapter.updateUserLastSeenLogId(value)
        }
    }
}
