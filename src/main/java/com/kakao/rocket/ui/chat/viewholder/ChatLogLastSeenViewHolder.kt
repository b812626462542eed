/*
 * Wraps the last-seen feed row from ChatRoomItemLastSeenFeedBinding and passes its root to
 * ChatLogViewHolder, keeping no binding field of its own.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatRoomItemLastSeenFeedBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder

class ChatLogLastSeenViewHolder(context: Context, binding: ChatRoomItemLastSeenFeedBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogViewHolder(context, binding.root, onChatLogClick) {

    /**
     * Empty on purpose: the row shows its inflated layout unchanged for any log.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
    }

    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder

}
