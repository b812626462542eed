/*
 * Feeds the view model's toolbar mode into a ToolbarModeCollector for the activity.
 */
package com.kakao.rocket.chatroom.ui

suspend fun observeToolbarMode(activity: NewChatRoomActivity) {
    activity.viewModel.collectToolbarMode(ToolbarModeCollector(activity))
}
