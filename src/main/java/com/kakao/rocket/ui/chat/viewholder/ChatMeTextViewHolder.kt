/*
 * Shows a text chat log sent by the current user. bind fills the time and status info, sets the
 * message text, links it and asks for scrap info when the log uses it. A long message is cut and
 * ends with an ellipsis, and a view that opens the full text becomes visible. The layout and group
 * binders are built once in init from the row's views.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatMeTextItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.ui.activity.MessageFullViewerActivity
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.TextSearchBinder
import org.greenrobot.eventbus.EventBus

class ChatMeTextViewHolder(context: Context, private val binding: ChatMeTextItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) :
        ChatLogMeViewHolder(context, binding.root, onChatLogClick) {

    /**
     * Added after a cut message.
     */
    private val ELLIPSIZE = "…"

    override val highlightBinder: TextSearchBinder = TextSearchBinder(binding.message)
    override val chatLogLayoutBinder: MeDefaultChatLogLayoutBinder
    override val groupBinder: MeDefaultGroupBinder

    init {
        chatLogLayoutBinder = MeDefaultChatLogLayoutBinder(
                binding.chatInfo.infoView,
                binding.chatInfo.indicator,
                binding.chatInfo.resendView,
                binding.chatInfo.time,
                binding.chatInfo.unreadCount
        )
        // Unlike the photo row, the group binder also gets the message bubble.
        groupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time, binding.bubble)

        binding.chatInfo.resendView.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
            } else {
                EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick, adapterPosition))
            }
        }
    }

    private fun requestScrapInfoIfNeed(chatLog: ChatLog) {
        if(chatLog.useScrap()) {
            chatLog.requestScrapManager()
        }
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {

        setChatLogMeInfo(chatLog, userLastSeenLogId)

        // Cleared before the text is set so the TextView does no automatic linking of its own;
        // linkifyMessage adds the links afterwards.
        binding.message.autoLinkMask = 0
        if (chatLog.hasLongMessage()) {
            // Keeps LONG_MESSAGE_LIMIT_LENGTH − 1 characters, so with the ellipsis the shown text
            // is exactly the limit long; for a limit of 500 that is 499 characters plus "…".
            val trimmedMessage = chatLog.message?.substring(0, ChatLog.LONG_MESSAGE_LIMIT_LENGTH - 1)
            binding.message.text = trimmedMessage + ELLIPSIZE
            binding.longMessageView.visibility = View.VISIBLE
        } else {
            binding.message.text = chatLog.message
            binding.longMessageView.visibility = View.GONE
        }

        linkifyMessage(binding.message)

        // Set again on each bind so the viewer opens the log bound now; the activity starts only
        // when an intent could be built.
        binding.longMessageView.onClick {
            val intent = MessageFullViewerActivity.getIntent(context, chatLog)
            if (intent != null) {
                context.startActivity(intent)
            }
        }

        setLongClickListenerForAutoLink(binding.message)

        // Runs only when chatLog.useScrap() is true.
        requestScrapInfoIfNeed(chatLog)
    }
}
