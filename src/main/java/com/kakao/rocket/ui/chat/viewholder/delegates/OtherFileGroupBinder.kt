/*
 * Sets the header views of another user's file message from its position in a run of grouped
 * messages, without changing any background. Only first rows (groupFirst, groupFirstAndLast) load
 * the profile image and show the name and friend status. The time shows on groupLast and
 * groupFirstAndLast, and isEqualsPrevSender is never read.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class OtherFileGroupBinder(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtFriendStatus: TextView,
    private val txtTime: TextView,
    private val loadProfileImage: (ChatLog) -> Unit
) : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        // groupFirst collapses the time with visibleOrGone(false), while groupNormal below makes
        // it invisible, which keeps its space.
        Views.visibleOrGone(txtTime, false)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        // Middle rows keep the avatar invisible so it holds its space, load no image, and show no
        // text.
        Views.invisible(ivProfile)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.invisible(txtTime)
    }
}
