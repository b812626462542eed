/*
 * Sets the header views of another user's message from its place in a run of grouped messages. It
 * works like the file binder, except that isEqualsPrevSender can hide the name and friend status
 * on a run's first row. The profile image is loaded and shown only on first rows, and later rows
 * keep its space with invisible.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class OtherLeverageBinder(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtFriendStatus: TextView,
    private val txtTime: TextView,
    private val loadProfileImage: (ChatLog) -> Unit
) : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        // When isEqualsPrevSender is true, the name and status collapse while the profile image
        // still shows; when it is false, both appear.
        Views.visibleOrGone(txtName, !isEqualsPrevSender)
        Views.visibleOrGone(txtFriendStatus, !isEqualsPrevSender)
        Views.visibleOrGone(txtTime, false)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, !isEqualsPrevSender)
        Views.visibleOrGone(txtFriendStatus, !isEqualsPrevSender)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        // Middle rows collapse the time with visibleOrGone(false) rather than making it invisible,
        // so no space is kept for it.
        Views.visibleOrGone(txtTime, false)
    }
}
