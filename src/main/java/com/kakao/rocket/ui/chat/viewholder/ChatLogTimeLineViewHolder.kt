/*
 * Renders a timeline separator row: bind shows the chat log's sendAt as text formatted by DateUtil
 * with the root view's context, ignoring isFriend and userLastSeenLogId.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.ChatRoomItemTimelineBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder

class ChatLogTimeLineViewHolder(context: Context, private val binding: ChatRoomItemTimelineBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogViewHolder(context, binding.root, onChatLogClick) {

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        binding.timeLine.text = DateUtil.getTimeStringForChatNotificationDate(binding.root.context, chatLog.sendAt)
    }

    /**
     * Uses the same EmptyChatLogLayoutBinder object as the plus leverage holder.
     */
    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder =
        EmptyChatLogLayoutBinder
}
