/*
 * Lays out another user's audio message row from its position in a run of grouped messages from
 * the same sender. Each of the four methods sets the same bubble background and the visibility of
 * every header view. The profile image, name and friend status appear on a run's first row, and
 * the time appears on its last row. isEqualsPrevSender is never read.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class OtherAudioGroupBinder(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtFriendStatus: TextView,
    private val txtTime: TextView,
    private val background: ViewGroup,
    private val loadProfileImage: (ChatLog) -> Unit
) : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        background.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        // The time is made invisible rather than gone, so it keeps its space in the layout and
        // shows only on the run's last row.
        Views.invisible(txtTime)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        background.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        // Later rows in a run skip the profile image load and keep the avatar invisible, so its
        // space in the layout is kept.
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.invisible(txtTime)
    }
}
