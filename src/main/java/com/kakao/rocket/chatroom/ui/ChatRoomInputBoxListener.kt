/*
 * Forwards input-box events from the chat room's input controller to the activity and its view
 * model. Sending a message and toggling the AI flag run their view-model call inside a block
 * passed to checkLatestChatLogs. Taps and keyboard-panel events act on the views directly, and
 * several callbacks are left empty.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.tracker.ChatRoomInputBarClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.controller.chat.InputBoxController
import com.kakao.rocket.util.RocketDialogUtils

class ChatRoomInputBoxListener(
    private val activity: ChatRoomActivity
) : InputBoxController.Listener {

    override fun hideEmoticonView() { }

    override fun onClickAiFlag(flag: Boolean) {
        activity.checkLatestChatLogs {
            activity.viewModel.changeAiFlag(flag = flag)
        }
    }

    override fun onEditTextClicked() {
        activity.inputBoxController.setKeyboardOrEmoticonTabShown(true)
    }

    override fun onEditTextViewTouchUp(): Boolean {
        Tracker.track(ChatRoomInputBarClickEvent)
        return false
    }

    override fun onEmoticonButtonClicked() { }

    override fun onShowKeyboardPanel() {
        // canScrollVertically(1) is false when the list is already at the bottom, so the view
        // jumps to the newest message only if the user was already there.
        if (!activity.binding.newChatLogList.canScrollVertically(1)) {
            activity.scrollToBottom()
        }
    }

    override fun sendMessage(message: String) {
        // The edit text is cleared at once, before the send block runs.
        activity.inputBoxController.clearEditText()
        activity.checkLatestChatLogs {
            activity.viewModel.sendMessage(message)
        }
    }

    override fun showAlertDialog(
        msgResId: Int,
        ok: Runnable?,
        cancel: Runnable?,
        cancelable: Boolean,
        posBtnResId: Int,
        negBtnResId: Int
    ) {
        // The cancel runnable is passed as onDismiss, not as a button action.
        RocketDialogUtils.showDialog(
            activity,
            messageRes = msgResId,
            ok = {
                ok?.run()
            },
            okTextRes = posBtnResId,
            cancelable = cancelable,
            onDismiss = {
                cancel?.run()
            }
        )
    }

    override fun onMessageTextChanged() {}
}
