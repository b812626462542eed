/*
 * Handles item clicks in the chat room setting drawer, each as a suspend call. Most of them first
 * read the chat room from the view model. Each then opens an editor, launches an activity for a
 * result, or shows a confirmation dialog whose OK sends a view model request. Exit, consult and
 * block go through two-button dialogs. The important (star) toggle applies directly, and backup
 * first checks whether the room is deleted.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.ui.chat.drawer.ChatRoomSettingLayout
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity

internal class SettingItemClickListener(private val activity: NewChatRoomActivity) :
    ChatRoomSettingLayout.OnItemClickListener {

    override suspend fun onMemoClick() {
        activity.startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.MEMO)
    }

    override suspend fun onProfileClick() {
        activity.startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.NAME)
    }

    override suspend fun onExitClick() {
        val chatRoom = activity.viewModel.getChatRoom()
        val needRestoreMessage = chatRoom.isBlocked
        // Blocked rooms get a different exit confirmation text. Either way, OK calls requestLeave
        // and the negative button does nothing more.
        val msgRes = if (needRestoreMessage) {
            R.string.chat_room_exit_confirm_dialog_for_block
        } else {
            R.string.chat_room_exit_confirm_dialog
        }

        RocketDialogUtils.showTwoButtonDialog(
            activity,
            activity.getString(msgRes),
            ok = {
                activity.viewModel.requestLeave()
            },
            negative = {
            }
        )
    }

    override suspend fun onConsultClick() {
        val roomModel = activity.viewModel.getChatRoom()
        // Only a room not yet done gets the prompt, and OK sends a partial property with done set
        // to true. If the room is already done, the click does nothing.
        if (!roomModel.isDone) {
            RocketDialogUtils.showTwoButtonDialog(
                activity,
                R.string.chat_room_setting_consult_confirm_description,
                ok = {
                    activity.viewModel.requestChatPartialProperty(ChatPartialProperty().apply { done = true })
                }
            )
        }
    }

    override suspend fun onBlockClick() {
        val room = activity.viewModel.getChatRoom()
        // The room read here decides both the message and, inside OK, whether to unblock or block.
        // The action therefore matches the message shown, even if the room changes while the
        // dialog is open.
        val dialogMessageRes = if (room.isBlocked) {
            R.string.chat_room_setting_unblock_message
        } else {
            R.string.chat_room_setting_block_message
        }
        RocketDialogUtils.showTwoButtonDialog(
            activity,
            dialogMessageRes,
            ok = {
                if (room.isBlocked) {
                    activity.viewModel.requestUnblock()
                } else {
                    activity.viewModel.requestBlock()
                }
            }
        )
    }

    override suspend fun onImportantClick() {
        val room = activity.viewModel.getChatRoom()
        // Blocked rooms can't be starred or unstarred. The new value flips isStarred as read by a
        // second getChatRoom call.
        if (!room.isBlocked) {
            activity.viewModel.requestChatPartialProperty(
                ChatPartialProperty().apply {
                    starred = !activity.viewModel.getChatRoom().isStarred
                }
            )
        }
    }

    override suspend fun onSetLabelClick() {
        val room = activity.viewModel.getChatRoom()
        activity.startLabelManageLauncher.launch(
          ChatRoomLabelManageActivity.getIntentForChatRoom(
            activity,
            room.name,
            activity.viewModel.chatRoomId
          )
        )
    }

    override suspend fun onSetAssigneeClick() {
        val id = activity.viewModel.chatRoomId
        val chatRoom = activity.viewModel.getChatRoom()
        // The current assigneeId is passed along with the room id.
        activity.startAssigneeSettingLauncher.launch(
          ChatRoomRadioSelectActivity.intentForSetAssigneeSingle(activity, id, chatRoom.assigneeId)
        )
    }

    override suspend fun onRequestAddChannelClick() {
        activity.showAddFriendMessageDialog(AddFriendMessageReferer.AppIcon)
    }

    override suspend fun onBackupClick() {
        val chatRoom = activity.viewModel.getChatRoom()
        // A deleted room shows a dialog instead of starting the backup.
        if (chatRoom.isDeleted) {
            activity.showChatRoomDeletedDialog()
        } else {
            activity.startBackup()
        }
    }
}
