/*
 * Reacts to chat room state events from the view model. It either initialises the screen, closes
 * it with a toast when the data is invalid, or shows a room-removed dialog.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun NewChatRoomActivity.collectStateEvents() =
    viewModel.collectStateEvent(object : FlowCollector<ChatRoomStateEvent> {
        override suspend fun emit(event: ChatRoomStateEvent) {
            when (event) {
                is ChatRoomStateEvent.Init -> init()
                is ChatRoomStateEvent.Finish -> {
                    toast(R.string.chat_room_data_invalid)
                    finish()
                }

                is ChatRoomStateEvent.Removed -> {
                    // An empty message from the event falls back to the default removal text.
                    val message = event.message.takeIf { it.isNotEmpty() }
                        ?: getString(R.string.chat_room_delete_by_other_manager)

                    RocketDialogUtils.showDialog(
                        this@collectStateEvents,
                        message,
                        null,
                        {
                            // The room is deleted through the view model before the activity
                            // finishes, and only inside the callback given to the non-cancelable
                            // dialog.
                            viewModel.deleteChatRoom()
                            finish()
                        },
                        cancelable = false,
                    )
                }
            }
        }
    })
