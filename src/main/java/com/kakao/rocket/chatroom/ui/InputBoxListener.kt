/*
 * Passes events from the chat input box to the chat room activity. Sending a message and toggling
 * the AI flag both run inside checkLatestChatLogs before they reach the view model. Opening the
 * keyboard panel keeps the chat list pinned to the bottom, and alert requests become dialogs.
 * Several callbacks are left empty.
 */
package com.kakao.rocket.chatroom.ui

import com.kakao.rocket.tracker.ChatRoomInputBarClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.controller.chat.InputBoxController
import com.kakao.rocket.util.RocketDialogUtils

internal class InputBoxListener(private val activity: NewChatRoomActivity) : InputBoxController.Listener {
    override fun sendMessage(message: String) {
        // The text field is cleared at once, while the send itself waits for the
        // checkLatestChatLogs callback.
        activity.inputBoxController.clearEditText()
        activity.checkLatestChatLogs {
            activity.viewModel.sendMessage(message)
        }
    }

    override fun onEditTextClicked() {
        activity.inputBoxController.setKeyboardOrEmoticonTabShown(true)
    }

    override fun onEmoticonButtonClicked() {
    }

    override fun hideEmoticonView() {
    }

    override fun onShowKeyboardPanel() {
        // canScrollVertically(1) is false only when the list can't move further down, so this
        // re-scrolls only if the user was already at the bottom.
        if (!activity.binding.newChatLogList.canScrollVertically(1)) {
            activity.scrollToBottom()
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
        // A null ok or cancel runnable becomes a lambda that runs nothing.
        RocketDialogUtils.showDialog(activity, msgResId,
            ok = { ok?.run() }, okTextRes = posBtnResId, cancelable = cancelable,
            cancel = { cancel?.run() })
    }

    override fun onClickAiFlag(isChecked: Boolean) {
        activity.checkLatestChatLogs {
            activity.viewModel.changeAiFlag(isChecked)
        }
    }

    override fun onEditTextViewTouchUp(): Boolean {
        Tracker.track(ChatRoomInputBarClickEvent)
        return false
    }

    override fun onMessageTextChanged() {}
}
