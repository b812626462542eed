/*
 * Draws a message bubble on the "me" side for a chat log of a type with no dedicated view. It
 * shows a sender label, the send time and a fixed placeholder text instead of any message content.
 * Both bind entry points funnel into a private onBind. The four grouping callbacks choose the
 * bubble drawable and whether the name and time show, based on the row's place in a group. Tapping
 * the name posts a ChatLogClickEvent on the default EventBus.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.databinding.ChatMeTextItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import java.util.EnumSet
import org.greenrobot.eventbus.EventBus

class ChatMeUndefinedVH(context: Context, val V: ChatMeTextItemBinding) : ChatLogVH(context, V.root) {
    /**
     * Set from chatLog.isBot on every bind and read by the name click listener, so the event type
     * follows the log most recently bound to this holder.
     */
    private var isChatBot: Boolean = false

    init {
        V.name.setOnClickListener {
            val type: ChatLogVH.ChatLogClickEvent.Type = when {
                isChatBot -> ChatLogVH.ChatLogClickEvent.Type.nameClickForChatBot
                else -> ChatLogVH.ChatLogClickEvent.Type.nameClick
            }
            // adapterPosition is read when the tap happens, not captured at bind time, so the
            // event carries the row's position after any list changes.
            EventBus.getDefault().post(ChatLogVH.ChatLogClickEvent(type, this.adapterPosition))
        }
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLastInGroup: Boolean) {
        val chatDateString = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        this.isChatBot = chatLog.isBot

        // A bot gets a fixed chatbot label; anyone else gets displayName formatted into a postfix
        // string resource.
        V.name.text = when (chatLog.isBot) {
            true -> context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
            else -> context.resources.getString(R.string.chat_bubble_manager_name_postfix, chatLog.displayName)
        }
        V.chatInfo.time.text = chatDateString
        // The text is the same placeholder resource whatever the log holds.
        V.message.setText(R.string.chat_type_unknown_message)
    }

    override fun onBindForChatLog(log: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, isLast: Boolean) {
        // Only the sent-log path resets the resend view, indicator, time and info view;
        // onBindForSendingChatLog leaves their visibility as it was.
        V.chatInfo.resendView.visibility = View.GONE
        V.chatInfo.indicator.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
        V.chatInfo.infoView.visibility = View.VISIBLE
        log?.apply { onBind(this, groupingTypes, isLast) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLast: Boolean) {
        log?.apply { onBind(this, groupingTypes, isLast) }
    }

    public override fun onGroupingFirst(log: ChatLog?, hideName: Boolean) {
        // First and first-and-last rows use the _01 bubble; last and normal rows use _02 and
        // always hide the name.
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = when (hideName) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        // INVISIBLE keeps the time's space in the layout; the time is shown only on the last or
        // only row of a group.
        V.chatInfo.time.visibility = View.INVISIBLE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, hideName: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = when (hideName) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        V.chatInfo.time.visibility = View.VISIBLE
    }

    override fun onGroupingLast(log: ChatLog?, hideName: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
    }

    public override fun onGroupingNormal(log: ChatLog?, hideName: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.INVISIBLE
    }
}
