/*
 * Shared base for chat rows sent by another user, built on ChatLogViewHolder. Subclasses call
 * loadProfileImage for the avatar and setChatLogOtherInfo, which looks up the name, time and
 * friend_status views in itemView and fills them from the ChatLog and the isFriend flag through
 * the small setters.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.util.Strings

abstract class ChatLogOtherViewHolder(context: Context, itemView: View, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogViewHolder(context, itemView, onChatLogClick) {

    /**
     * A null author or a blank profileImageUrl passes null as the URL, so loadImage gets
     * img_default_profile for both drawable arguments.
     */
    protected fun loadProfileImage(author: Author?, ivProfile: ImageView) {
        loadImage(
            ivProfile,
            if (author != null && Strings.isNotBlankOrNull(author.profileImageUrl)) author.profileImageUrl else null,
            R.drawable.img_default_profile,
            R.drawable.img_default_profile,
            true
        )
    }

    /**
     * 타인이 보낸 채팅에서 상대방 정보
     */
    protected fun setChatLogOtherInfo(chatLog: ChatLog, isFriend: Boolean) {
        // The !! asserts require every subclass layout to contain name, time and friend_status; a
        // layout missing any of these ids throws here.
        val name = itemView.findViewById<TextView>(R.id.name)!!
        setName(name, chatLog.displayName)
        val time = itemView.findViewById<TextView>(R.id.time)!!
        setTime(time, chatLog.sendAt)
        val friendStatus = itemView.findViewById<TextView>(R.id.friend_status)!!
        setFriendStatus(friendStatus, isFriend)
    }

    protected fun setFriendStatus(tvFriendStatus: TextView, isFriend: Boolean) {
        tvFriendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)
    }

    protected fun setName(tvName: TextView, displayName: String?) {
        tvName.text = displayName
    }

    protected fun setTime(tvTime: TextView, sendAt: Long) {
        tvTime.text = DateUtil.getPrintableDateForChatLog(sendAt)
    }
}
