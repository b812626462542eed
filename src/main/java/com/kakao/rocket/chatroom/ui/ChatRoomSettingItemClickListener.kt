/*
 * Handles taps on the chat room settings drawer. Each handler reads the current room from the view
 * model, then confirms with a dialog, sends a view-model request, or launches another screen.
 * Block, consult end and exit call the view model only from the dialog's OK action, while the
 * important toggle acts at once. Room changes go out as a ChatPartialProperty with only one field
 * set.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatPartialProperty
import com.kakao.rocket.ui.chat.drawer.ChatRoomSettingLayout
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity

class ChatRoomSettingItemClickListener(
    private val activity: ChatRoomActivity
) : ChatRoomSettingLayout.OnItemClickListener {

    /**
     * 백업 클릭
     */
    override suspend fun onBackupClick() {
        activity.startBackup()
    }

    /**
     * 차단 클릭
     */
    override suspend fun onBlockClick() {
        // The dialog text and the OK action both use this one snapshot of isBlocked, so the
        // message always matches the request sent.
        val chatRoom = activity.viewModel.getChatRoom()
        RocketDialogUtils.showTwoButtonDialog(
            activity,
            if (chatRoom.isBlocked) R.string.chat_room_setting_unblock_message else R.string.chat_room_setting_block_message,
            ok = {
                if (chatRoom.isBlocked) {
                    activity.viewModel.requestUnblock()
                } else {
                    activity.viewModel.requestBlock()
                }
            }
        )
    }

    /**
     * 상담 종료 클릭
     */
    override suspend fun onConsultClick() {
        val chatRoom = activity.viewModel.getChatRoom()

        // A room already marked done gets no dialog and no request.
        if (!chatRoom.isDone) {
            RocketDialogUtils.showTwoButtonDialog(
                activity,
                R.string.chat_room_setting_consult_confirm_description,
                ok = {
                    val chatPartialProperty = ChatPartialProperty()
                    chatPartialProperty.done = true
                    activity.viewModel.requestChatPartialProperty(chatPartialProperty)
                }
            )
        }
    }

    /**
     * 나가기 클릭
     */
    override suspend fun onExitClick() {
        val chatRoom = activity.viewModel.getChatRoom()

        // Blocked rooms get a different confirmation text, but OK requests leave in both cases.
        RocketDialogUtils.showTwoButtonDialog(
            activity,
            activity.getString(if (chatRoom.isBlocked) R.string.chat_room_exit_confirm_dialog_for_block else R.string.chat_room_exit_confirm_dialog),
            ok = {
                activity.viewModel.requestLeave()
            },
            cancelable = true,
            negative = {}
        )
    }

    /**
     * 중요 설정 클릭
     */
    override suspend fun onImportantClick() {
        val chatRoom = activity.viewModel.getChatRoom()
        // The tap is ignored for blocked rooms, so their starred state is never changed here.
        if (!chatRoom.isBlocked) {
            val chatPartialProperty = ChatPartialProperty()
            // The new value is the inverse of the current one; for example, a starred room sends
            // starred = false.
            chatPartialProperty.starred = !activity.viewModel.getChatRoom().isStarred
            activity.viewModel.requestChatPartialProperty(chatPartialProperty)
        }
    }

    /**
     * 메모 클릭
     */
    override suspend fun onMemoClick() {
        activity.startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.MEMO)
    }

    /**
     * 이름 수정 클릭
     */
    override suspend fun onProfileClick() {
        activity.startChatTitleMemoEditor(ChatRoomTitleMemoEditActivity.Type.NAME)
    }

    /**
     * 탈퇴한 사용자이거나 사용자 정보가 없으면 오류를 알리고, 아니면 친구 추가 요청 메시지 창을 띄운다.
     */
    override suspend fun onRequestAddChannelClick() {
        val user = activity.viewModel.getChatRoom().talkUser
        // A missing user defaults to 1, so a null user counts as deactivated, just like any
        // positive deactivatedAt. Only a value of 0 or less opens the add-friend dialog.
        val isDeactivatedUser = (user?.deactivatedAt ?: 1L) > 0L

        if (isDeactivatedUser) {
            RocketDialogUtils.showTwoButtonDialog(
                activity,
                R.string.chat_log_sending_error_because_deactive_user
            )
        } else {
            activity.showAddFriendMessageDialog(AddFriendMessageReferer.AppIcon)
        }
    }

    /**
     * 담당자 설정 클릭
     */
    override suspend fun onSetAssigneeClick() {
        // The assignee screen gets the room id and the current assignee id, and its result comes
        // back through startAssigneeSettingLauncher.
        activity.startAssigneeSettingLauncher.launch(
            ChatRoomRadioSelectActivity.intentForSetAssigneeSingle(
                activity,
                activity.viewModel.chatRoomId,
                activity.viewModel.getChatRoom().assigneeId
            )
        )
    }

    /**
     * 라벨 설정 클릭
     */
    override suspend fun onSetLabelClick() {
        // The label screen is opened with the room name and id, and its result comes back through
        // startLabelManageLauncher.
        activity.startLabelManageLauncher.launch(
            ChatRoomLabelManageActivity.getIntentForChatRoom(
                activity,
                activity.viewModel.getChatRoom().name,
                activity.viewModel.chatRoomId
            )
        )
    }
}
