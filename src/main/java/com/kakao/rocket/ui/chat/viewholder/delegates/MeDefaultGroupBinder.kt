/*
 * Chooses the bubble background and the name and time visibility for the user's own messages from
 * their position in a group.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.ViewGroup
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.extension.Views

/**
 * Open so subclasses can add layout work after these steps; background is optional, and when null
 * only name and time are changed.
 */
open class MeDefaultGroupBinder(private val txtName: TextView,
                                private val txtTime: TextView,
                                private val background: ViewGroup? = null
) : GroupBinder {

    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        // The name appears only when isEqualsPrevSender is false.
        Views.visibleOrGone(txtName, isEqualsPrevSender.not())
        Views.visibleOrGone(txtTime, false)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        Views.visibleOrGone(txtName, isEqualsPrevSender.not())
        // Time shows only on a group's closing bubble, and even then not while the log is a
        // SendingChatLog.
        Views.visibleOrGone(txtTime, chatLog !is SendingChatLog)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtTime, chatLog !is SendingChatLog)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtTime, false)
    }
}
