/*
 * Shows a lost-chat row that binds no message content; tapping it opens a dialog with explanatory
 * text from a string resource.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.text.Html
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatLostFeedItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.util.RocketDialogUtils

class ChatLostFeedViewHolder(context: Context, private val binding: ChatLostFeedItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) :
    ChatLogViewHolder(context, binding.root, onChatLogClick) {
    /**
     * Supplies EmptyChatLogLayoutBinder as the layout binder the base class asks for.
     */
    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder

    /**
     * chatLog, isFriend and userLastSeenLogId are ignored; binding only sets the click handler.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        binding.chatLost.onClick {
            // Html.fromHtml with flag 0, FROM_HTML_MODE_LEGACY, turns the markup in the string
            // resource into styled text.
            context.let { RocketDialogUtils.showDialog(it, Html.fromHtml(it.getString(R.string.chat_lost_click_message), 0)) }
        }
    }
}
