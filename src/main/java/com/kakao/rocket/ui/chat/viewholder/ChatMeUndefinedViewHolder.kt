/*
 * Binds a "me" chat log using only the shared setChatLogMeInfo path, with no content of its own.
 * The EmptyChatLogLayoutBinder supplies no status views. The group binder receives only the name
 * and time views, without a bubble view.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatMeUndefinedItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder

class ChatMeUndefinedViewHolder(
    context: Context,
    private val binding: ChatMeUndefinedItemBinding,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder
    override val groupBinder = MeDefaultGroupBinder(binding.name, binding.time)

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogMeInfo(chatLog, userLastSeenLogId)
    }
}
