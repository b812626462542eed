/*
 * Suspends while toolbar modes stream from the view model into this activity's collector.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun ChatRoomActivity.collectToolbarModes() {
    viewModel.collectToolbarMode(
        ToolbarModeCollector(this)
    )
}
