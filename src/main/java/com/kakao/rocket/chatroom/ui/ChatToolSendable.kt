/*
 * Lets a chat room activity ask its view model whether sending is allowed; suspends until
 * checkSendable returns.
 */
package com.kakao.rocket.chatroom.ui

internal suspend fun ChatRoomActivity.checkChatToolSendable() : Boolean {
    return viewModel.checkSendable()
}
