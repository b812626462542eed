/*
 * View holder for the lost-chat-logs feed row, where both bind paths go through an empty onBind,
 * so bound data never changes the row. Tapping V.chatLost posts a lostClick ChatLogClickEvent with
 * this holder's adapter position on the default EventBus.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.databinding.ChatLostFeedItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper.ChatLogGroupingType

import java.util.EnumSet

import org.greenrobot.eventbus.EventBus

class ChatLostFeedVH(context: Context, private val V: ChatLostFeedItemBinding) : ChatLogVH(context, V.root) {
    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?, showTime: Boolean) {
        onBind(log, groupingTypes)
    }

    override fun onBindForChatLog(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?, showProfile: Boolean, showTime: Boolean) {
        onBind(log, groupingTypes)
    }

    private fun onBind(log: ChatLog?, groupingTypes: EnumSet<ChatLogGroupingType>?) {
    }

    init {
        // adapterPosition is read when the click happens, not at construction, so the event
        // carries the row's position at that moment.
        V.chatLost.setOnClickListener { EventBus.getDefault().post(ChatLogVH.ChatLogClickEvent(ChatLogClickEvent.Type.lostClick, adapterPosition)) }
    }
}
