/*
 * Resizes the message edit text as the keyboard comes and goes: wrap-content height while it is
 * shown, and back to its minimum height when it is hidden. Each change is written back through
 * layoutParams so that the view applies it.
 */
package com.kakao.rocket.chatroom.ui

import android.view.ViewGroup
import com.kakao.rocket.ui.layout.KeyboardDetectorLayout

class ChatRoomKeyboardDetectListener(
    private val activity: ChatRoomActivity
) : KeyboardDetectorLayout.OnKeyboardDetectListener {

    override fun onKeyboardHeightChanged(layout: KeyboardDetectorLayout, keyboardHeight: Int) {}

    /**
     * 키보드가 사라졌을 때, 입력상자 크기를 조절
     */
    override fun onKeyboardHidden(layout: KeyboardDetectorLayout) {
        val layoutParams: ViewGroup.LayoutParams = activity.binding.messageEditText.layoutParams
        layoutParams.height = activity.binding.messageEditText.minHeight
        activity.binding.messageEditText.layoutParams = layoutParams

        // The add-friend message view is shown and the quick view hidden only when the chat list
        // is at the bottom.
        if (!activity.binding.newChatLogList.canScrollVertically(1)) {
            activity.layerViewModel.showAddFriendMessageView()
            activity.layerViewModel.hideQuickView()
        }
    }

    /**
     * 키보드가 올라왔을 때, 입력상자 크기를 조절
     */
    override fun onKeyboardShown(layout: KeyboardDetectorLayout) {
        val layoutParams: ViewGroup.LayoutParams = activity.binding.messageEditText.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        activity.binding.messageEditText.layoutParams = layoutParams
    }
}
