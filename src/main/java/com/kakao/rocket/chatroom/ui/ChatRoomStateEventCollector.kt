/*
 * Turns chat room state events into actions on the activity: Init starts the screen, Finish shows
 * a toast and closes it, and Removed shows a message dialog.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import kotlinx.coroutines.flow.FlowCollector

class ChatRoomStateEventCollector (private val activity: ChatRoomActivity) : FlowCollector<ChatRoomStateEvent> {

    override suspend fun emit(value: ChatRoomStateEvent) {
        when (value) {
            ChatRoomStateEvent.Init -> activity.init()
            ChatRoomStateEvent.Finish -> {
                toast(R.string.chat_room_data_invalid)
                activity.finish()
            }
            is ChatRoomStateEvent.Removed -> {
                // The dialog is not cancelable, so the room is deleted and the screen closed only
                // after the user presses OK.
                RocketDialogUtils.showDialog(activity, value.message, ok = {
                    activity.viewModel.deleteChatRoom()
                    activity.finish()
                }, cancelable = false)
            }
        }
    }
}
