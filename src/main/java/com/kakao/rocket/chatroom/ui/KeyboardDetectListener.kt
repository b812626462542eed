/*
 * Resizes the message field as the keyboard appears and disappears. When the keyboard is shown,
 * the field wraps its content in multi-line mode. When it is hidden, the field shrinks to its
 * minimum height and, if the chat list sits at its bottom, the add-friend message view is shown
 * and the quick view hidden.
 */
package com.kakao.rocket.chatroom.ui

import android.view.ViewGroup

import com.kakao.rocket.ui.layout.KeyboardDetectorLayout

internal class KeyboardDetectListener(private val activity: NewChatRoomActivity) :
    KeyboardDetectorLayout.OnKeyboardDetectListener {
    override fun onKeyboardHeightChanged(v: KeyboardDetectorLayout, height: Int) {
    }

    override fun onKeyboardShown(v: KeyboardDetectorLayout) {
        activity.binding.messageEditText.let {
            val param = it.layoutParams
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning layoutParams back is what makes the view take the changed height.
            it.layoutParams = param
            it.enableMultiLineMode()
        }
    }

    override fun onKeyboardHidden(v: KeyboardDetectorLayout) {
        activity.binding.messageEditText.let {
            val param = it.layoutParams
            // 입력창 높이 조정
            param.height = it.minHeight
            it.layoutParams = param

            // 친구 추가 메시지 보여주기
            if (!activity.binding.newChatLogList.canScrollVertically(1)) {
                activity.layerViewModel.showAddFriendMessageView()
                activity.layerViewModel.hideQuickView()
            }
        }
    }
}
