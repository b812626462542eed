/*
 * Sets the header visibility and bubble background of another user's message row from its place in
 * a run of grouped messages. background and nameContainer are optional, and when either is null
 * the calls on it are skipped, so only the profile, name, status and time views change. First rows
 * (groupFirst, groupFirstAndLast) use the _01 bubble drawable and show the profile and name. Later
 * rows use the _02 drawable and hide them, and the time shows only on rows that end a run.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.extension.Views

class OtherDefaultGroupBinder(
    private val ivProfile: ImageView,
    private val txtName: TextView,
    private val txtFriendStatus: TextView,
    private val txtTime: TextView,
    private val background: ViewGroup? = null,
    private val nameContainer: ViewGroup? = null,
    private val loadProfileImage: (ChatLog) -> Unit
) : GroupBinder {
    override fun groupFirst(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)
        Views.visibleOrGone(ivProfile, true)
        // The container is switched together with txtName and txtFriendStatus so the two levels
        // agree; when no container was passed, only the inner views change.
        nameContainer?.apply {
            Views.visibleOrGone(this, true)
        }
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        Views.invisible(txtTime)
    }

    override fun groupFirstAndLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        loadProfileImage(chatLog)
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)
        Views.visibleOrGone(ivProfile, true)
        nameContainer?.apply {
            Views.visibleOrGone(this, true)
        }
        Views.visibleOrGone(txtName, true)
        Views.visibleOrGone(txtFriendStatus, true)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupLast(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)
        // Later rows skip the profile image load and make the avatar invisible rather than gone,
        // so it still takes up layout space.
        Views.invisible(ivProfile)
        nameContainer?.apply {
            Views.visibleOrGone(this, false)
        }
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        Views.visibleOrGone(txtTime, true)
    }

    override fun groupNormal(chatLog: ChatLog, isEqualsPrevSender: Boolean) {
        background?.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)
        Views.invisible(ivProfile)
        nameContainer?.apply {
            Views.visibleOrGone(this, false)
        }
        Views.visibleOrGone(txtName, false)
        Views.visibleOrGone(txtFriendStatus, false)
        // Middle rows use the _02 bubble and keep the time invisible, because groupLast is where
        // the time is shown.
        Views.invisible(txtTime)
    }
}
