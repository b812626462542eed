/*
 * Maps each UI event from the chat room view model to a view update, dialog, scroll or close on
 * the activity. Base updates refresh the memo, title, block state, star icon and settings user
 * info, while extra updates refresh the settings views and the friend flag. Search sync events
 * show and hide a progress dialog, then report failure or success. Any event type not listed falls
 * to the else branch and is ignored.
 */
package com.kakao.rocket.chatroom.ui

import android.view.Gravity
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.tracker.ChatRoomSearchSyncDoneEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import kotlinx.coroutines.flow.FlowCollector

class ChatRoomUiEventCollector (private val activity: ChatRoomActivity) : FlowCollector<ChatRoomUiEvent> {

    /**
     * Handles events one at a time, in the order the flow sends them.
     */
    override suspend fun emit(value: ChatRoomUiEvent) {
        when (value) {
            is ChatRoomUiEvent.BaseViewUpdate -> {
                value.entity.let {
                    activity.updateMemo(it.memo)
                    activity.updateTitle(it.roomName)
                    activity.updateBlockStatus(it.isBlocked)
                    activity.updateImportantIcon(it.isBlocked, it.isStarred)
                    activity.settingLayout.updateUserInfo(it.talkUser)
                }
            }
            is ChatRoomUiEvent.ExtraViewUpdate -> {
                activity.settingLayout.run {
                    updateViews(value.entity)
                    // Friend status goes to the layer view model as well as the settings layout.
                    activity.layerViewModel.setFriend(value.entity.isFriend)
                }
            }
            is ChatRoomUiEvent.ConsultNotUsed -> RocketDialogUtils.showDialog(activity, activity.getString(R.string.chat_log_sending_error_because_not_used))
            is ChatRoomUiEvent.DeactivateUserFound -> RocketDialogUtils.showDialog(activity, activity.getString(R.string.chat_log_sending_error_because_deactive_user))
            is ChatRoomUiEvent.MoveScrollToBottom -> activity.scrollToBottom()
            is ChatRoomUiEvent.ChatRoomLeft -> activity.finish()
            is ChatRoomUiEvent.ChatAiFlag -> {
                Logger.dt("JordanAi", "${value.availableAi}, ${value.aiFlag}")
                activity.setAiFlag(value.availableAi, value.aiFlag)
            }
            is ChatRoomUiEvent.SearchStart -> activity.showSearchSyncDialog()
            is ChatRoomUiEvent.SearchEnd -> {
                activity.hideSearchSyncDialog()
                // A failed sync shows a generic unexpected-failure message, while a successful one
                // is tracked and names the room.
                if (!value.isSuccess) {
                    RocketDialogUtils.showDialog(activity, activity.getString(R.string.message_payment_fail_for_unexpected))
                } else {
                    Tracker.track(ChatRoomSearchSyncDoneEvent)
                    // Reads the room from the view model so its name can go into the finish
                    // message.
                    val chatRoom = activity.viewModel.getChatRoom()
                    RocketDialogUtils.showDialog(activity, activity.getString(R.string.message_search_help_synchronization_finish, chatRoom.name))
                }
            }
            is ChatRoomUiEvent.ChatLogReceived -> activity.layerViewModel.showQuickView(value.chatLog)
            is ChatRoomUiEvent.CloseDrawer -> activity.binding.chatRoomDrawerLayout.closeDrawer(Gravity.END)
            else -> Unit
        }
    }
}
