/*
 * Renders another user's text message and cuts long messages to a fixed length, with a button that
 * opens the full text in MessageFullViewerActivity. bind sets the author info first, then the
 * text, then the links and the long-click handler, and last asks for scrap data when the log uses
 * it.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatOtherTextItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.ui.activity.MessageFullViewerActivity
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.TextSearchBinder

class ChatOtherTextViewHolder(
        context: Context,
        private val binding: ChatOtherTextItemBinding,
        onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {

    companion object {
        private const val ELLIPSIZE = "…"
    }

    override val highlightBinder = TextSearchBinder(binding.message)
    override val groupBinder = OtherDefaultGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time, binding.bubble, binding.nameContainer) { chatLog -> loadProfileImage(chatLog.author, binding.profile) }
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)

        // Automatic linking is turned off before the text is set, so the links come only from
        // linkifyMessage below.
        binding.message.autoLinkMask = 0

        if (chatLog.hasLongMessage()) {
            // Keeps LONG_MESSAGE_LIMIT_LENGTH - 1 characters and adds one ellipsis, so the shown
            // text is exactly the limit long; a limit of 10 gives 9 characters plus the ellipsis.
            binding.message.text = chatLog.message?.substring(0, ChatLog.LONG_MESSAGE_LIMIT_LENGTH - 1) + ELLIPSIZE
            binding.longMessageView.visibility = View.VISIBLE
        } else {
            binding.message.text = chatLog.message
            binding.longMessageView.visibility = View.GONE
        }

        linkifyMessage(binding.message)
        // The listener is set again on every bind, so it captures the chat log bound now; if
        // getIntent returns null, nothing starts.
        binding.longMessageView.onClick {
            MessageFullViewerActivity.getIntent(context, chatLog)?.let {
                context.startActivity(it)
            }
        }

        setLongClickListenerForAutoLink(binding.message)
        requestScrapInfoIfNeed(chatLog)
    }

    private fun requestScrapInfoIfNeed(chatLog: ChatLog) {
        if (chatLog.useScrap()) {
            chatLog.requestScrapManager()
        }
    }
}
