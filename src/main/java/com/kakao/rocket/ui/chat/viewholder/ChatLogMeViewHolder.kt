/*
 * Base for self-sent chat rows that fills the shared name, time and unread-count views. The views
 * are looked up by id once per holder. Subclasses call setChatLogMeInfo at the start of their
 * bind, before applying their own layout.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.util.RocketDialogUtils

abstract class ChatLogMeViewHolder(
    context: Context,
    itemView: View,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogViewHolder(context, itemView, onChatLogClick) {
    private val tvName = itemView.findViewById<TextView>(R.id.name)
    private val tvTime = itemView.findViewById<TextView>(R.id.time)
    private val tvUnread = itemView.findViewById<TextView>(R.id.unread_count)

    /**
     * Pixel value read once per holder from application resources, truncated toward zero.
     */
    protected val leverageMargin: Int =
        (GlobalApplication.getInstance().resources.getDimension(R.dimen.bubble_leverage_margin_end)).toInt()

    private fun setName(tvName: TextView, displayName: String?, chatLog: ChatLog) {
        // Bot is checked before AI, so a log flagged as both gets the chatbot name.
        val name = when {
            chatLog.isBot -> context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
            chatLog.isAi -> context.resources.getString(R.string.chat_bubble_manager_name_ai) +
                    context.resources.getString(R.string.chat_bubble_manager_name_postfix_ai)
            else -> context.resources.getString(R.string.chat_bubble_manager_name_postfix, displayName)
        }
        tvName.text = name

        // The click dialog explains the sender kind, using the same bot-then-AI precedence as the
        // label.
        tvName.onClick {
            val message = when {
                chatLog.isBot -> context.getString(R.string.chat_bubble_name_click_msg_for_chatbot)
                chatLog.isAi -> context.getString(R.string.chat_bubble_name_click_msg_for_ai)
                else -> context.getString(R.string.chat_bubble_name_click_msg)
            }
            RocketDialogUtils.showDialog(context, message)
        }
    }

    private fun setTime(tvTime: TextView, sendAt: Long) {
        tvTime.text = DateUtil.getPrintableDateForChatLog(sendAt)
    }

    private fun setUnreadCount(tvUnread: TextView, isRead: Boolean) {
        // The text is empty and the view gone when read. Read means id <= userLastSeenLogId: with
        // a last seen id of 100, log 100 is read and log 101 shows "1".
        tvUnread.text = if (isRead) "" else "1"
        tvUnread.visibleOrGone(!isRead)
    }

    protected fun setChatLogMeInfo(chatLog: ChatLog, userLastSeenLogId: Long) {
        setName(tvName, chatLog.displayName, chatLog)
        setTime(tvTime, chatLog.sendAt)
        setUnreadCount(tvUnread, chatLog.id <= userLastSeenLogId)
    }
}
