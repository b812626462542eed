/*
 * Shows a chat log of a type that has no layout of its own here. OtherUndefinedGroupBinder binds
 * only the author's profile image, name, friend status and time, and no message content.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatOtherUndefinedItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherUndefinedGroupBinder

class ChatOtherUndefinedViewHolder(
        context: Context,
        private val binding: ChatOtherUndefinedItemBinding,
        onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    override val groupBinder = OtherUndefinedGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time) { chatLog ->
        loadProfileImage(chatLog.author, binding.profile)
    }
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    /**
     * Only the shared author info is set; the log's content and userLastSeenLogId are not used.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)
    }
}
