/*
 * Suspends forever, feeding the view model's STOMP states into a StompStateCollector.
 */
package com.kakao.rocket.chatroom.ui

class StompStateCollectionJob(
    private val activity: ChatRoomActivity,
) {
    suspend operator fun invoke(): Nothing = activity.viewModel.collectStompState(
        StompStateCollector(activity),
    )
}
