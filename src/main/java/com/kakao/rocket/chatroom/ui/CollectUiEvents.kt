/*
 * Dispatches each UI event from the chat room view model to the activity's views, dialogs and
 * controllers. Base and extra updates refresh the header, the setting layout and the layer view
 * model. Search start and end events show and hide the sync dialog. User-left and deactivation
 * events decide whether the input box may send. Received chat logs open a quick view through the
 * layer view model.
 */
package com.kakao.rocket.chatroom.ui

import androidx.core.view.GravityCompat
import com.kakao.rocket.R
import com.kakao.rocket.tracker.ChatRoomSearchSyncDoneEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.canScrollToBottom
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun NewChatRoomActivity.collectUiEvents() =
    viewModel.collectUiEvent(object : FlowCollector<ChatRoomUiEvent> {
        override suspend fun emit(event: ChatRoomUiEvent) {
            when (event) {
                is ChatRoomUiEvent.BaseViewUpdate -> {
                    val entity = event.entity

                    updateMemo(entity.memo)
                    updateTitle(entity.roomName)
                    updateBlockStatus(entity.isBlocked)
                    // The important icon depends on both the blocked and starred flags, so both
                    // are passed.
                    updateImportantIcon(entity.isBlocked, entity.isStarred)
                    settingLayout.updateUserInfo(entity.talkUser)
                }

                is ChatRoomUiEvent.ExtraViewUpdate -> {
                    settingLayout.updateViews(event.entity)
                    // Friendship reaches the layer view model from this extra update, not from the
                    // base update.
                    layerViewModel.setFriend(event.entity.isFriend)
                }

                is ChatRoomUiEvent.ConsultNotUsed -> {
                    RocketDialogUtils.showDialog(
                        this@collectUiEvents,
                        getString(R.string.chat_log_sending_error_because_not_used),
                    )
                }

                is ChatRoomUiEvent.DeactivateUserFound -> {
                    // An empty event message falls back to the default deactivated-user text, as
                    // in the room-removed dialog.
                    val message: CharSequence = event.message.takeIf { it.isNotEmpty() }
                        ?: getString(R.string.chat_log_sending_error_because_deactive_user)

                    // Sending is disabled only when the dialog callback runs, not at the moment
                    // the dialog appears.
                    RocketDialogUtils.showDialog(
                        this@collectUiEvents,
                        message,
                        null,
                        { inputBoxController.isInputSendDisabled = true },
                        cancelable = false,
                    )
                }

                is ChatRoomUiEvent.MoveScrollToBottom -> {
                    with(binding) {
                        if (!newChatLogList.canScrollToBottom()) {
                            scrollToBottom()
                        }
                    }
                }

                is ChatRoomUiEvent.ChatRoomLeft -> {
                    finish()
                }


                is ChatRoomUiEvent.ChatAiFlag -> {
                    setAiFlag(event.availableAi, event.aiFlag)
                }

                is ChatRoomUiEvent.SearchStart -> {
                    showSearchSyncDialog()
                }

                is ChatRoomUiEvent.SearchEnd -> {
                    hideSearchSyncDialog()

                    // On success, the sync-done event is tracked and the room name fills the
                    // finish text. Otherwise a generic unexpected-failure message is shown. In
                    // both cases the sync dialog has already been hidden.
                    val message = if (event.isSuccess) {
                        Tracker.track(ChatRoomSearchSyncDoneEvent)
                        val chatRoom = viewModel.getChatRoom()
                        getString(R.string.message_search_help_synchronization_finish, chatRoom.name)
                    } else {
                        getString(R.string.message_payment_fail_for_unexpected)
                    }

                    RocketDialogUtils.showDialog(
                        this@collectUiEvents,
                        message,
                    )
                }

                is ChatRoomUiEvent.ChatLogReceived -> {
                    layerViewModel.showQuickView(event.chatLog)
                }

                is ChatRoomUiEvent.CloseDrawer -> {
                    binding.chatRoomDrawerLayout.closeDrawer(GravityCompat.END)
                }

                is ChatRoomUiEvent.UserLeftFound -> {
                    // Unlike the deactivated-user case, the event message is shown as is, with no
                    // fallback text.
                    RocketDialogUtils.showDialog(
                        this@collectUiEvents,
                        event.message,
                        null,
                        { inputBoxController.isInputSendDisabled = true },
                        cancelable = false,
                    )
                }

                is ChatRoomUiEvent.UserLeftStatusChanged -> {
                    // Both status events write the same send-disabled flag, so whichever arrives
                    // last decides it. A false value turns sending back on.
                    inputBoxController.isInputSendDisabled = event.isUserLeft
                }

                is ChatRoomUiEvent.DeactivatedUserStatusChanged -> {
                    inputBoxController.isInputSendDisabled = event.isDeactivated
                }
            }
        }
    })
