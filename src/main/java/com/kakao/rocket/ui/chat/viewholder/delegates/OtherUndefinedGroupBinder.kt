/*
 * Shows or hides the sender's profile image, name, friend status and time on a chat row according
 * to the row's place in a group of messages. Only first rows, including single-message groups,
 * load the profile image and show all four views. Last and middle rows hide the name and status,
 * and hide the image with invisible and the time with gone.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class OtherUndefinedGroupBinder(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtFriendStatus: TextView,
    private val txtTime: TextView,
    private val loadProfileImage: (ChatLog) -> Unit,
) : GroupBinder {

    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) = with(chatLog) {
        loadProfileImage(this)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        Views.visibleOrGone(txtTime, true)
    }

    /**
     * groupNormal repeats these exact steps, so a change here needs matching in groupNormal to
     * keep middle and last rows alike.
     */
    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) = with(chatLog) {
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.gone(txtTime)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) = with(chatLog) {
        groupFirst(chatLog, isEqualsPrevSender)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) = with(chatLog) {
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.gone(txtTime)
    }
}
