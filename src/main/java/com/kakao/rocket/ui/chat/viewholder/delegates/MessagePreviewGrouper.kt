/*
 * Chooses which header views a chat preview row shows (profile image, name and time) from the
 * row's position in a run of grouped messages. The first row of a run carries the profile and the
 * name, and the last row carries the time.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class MessagePreviewGrouper(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtTime: TextView,
    private val loadProfileImage: (ChatLog) -> Unit
) : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        // The name shows only when the sender differs from the previous message's sender, so
        // isEqualsPrevSender = true hides it.
        Views.visibleOrGone(txtName, !isEqualsPrevSender)
        Views.visibleOrGone(txtTime, false)
    }

    /**
     * Loads the profile image for this message, like groupFirst and groupLast.
     */
    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(txtName, !isEqualsPrevSender)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        Views.visibleOrGone(ivProfile, true)
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        // Middle rows of a run load no profile image and show neither the name nor the time.
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtTime, false)
    }
}
