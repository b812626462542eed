package com.kakao.rocket.chatroom.ui

class NewChatRoomActivity {

    /**
     * Asks the view model whether sending is allowed; call from a coroutine.
     */
    private suspend fun chatToolSendable(): Boolean {
        return viewModel.checkSendable()
    }

}
