/*
 * Fills a feed row for a chat log that has been deleted: the main text is always one fixed string
 * resource and the secondary line is hidden.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatRoomItemFeedBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder

class ChatLogDeletedFeedViewHolder(context: Context, private val binding: ChatRoomItemFeedBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogViewHolder(context, binding.root, onChatLogClick) {

    /**
     * Ignores all three arguments, so every deleted log looks the same.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        binding.feedMessage.setText(R.string.chatroom_chatlog_deleted_feed)
        binding.subMessage.visibility = View.GONE
    }

    /**
     * The shared EmptyChatLogLayoutBinder object is used, not a new instance for each holder.
     */
    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder
}
