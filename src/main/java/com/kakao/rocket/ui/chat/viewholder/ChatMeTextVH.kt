/*
 * Binds a text bubble sent by the current user into a chat list row and turns taps on the resend
 * button, the sender name and the full-view button, and long-presses on the message, into
 * ChatLogClickEvent posts on the default EventBus that carry the row's adapterPosition.
 * onBindForChatLog handles stored logs and onBindForSendingChatLog handles logs still being sent.
 * Each first sets the status views and then, for a non-null log, calls the private onBind, which
 * fills the name, time and message. The onGrouping* overrides set the bubble image and the
 * visibility of the name and time from the row's place in a group. isChatBot is written in onBind
 * and read later by the name click listener.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.databinding.ChatMeTextItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import java.util.EnumSet
import org.greenrobot.eventbus.EventBus

class ChatMeTextVH(context: Context, val V: ChatMeTextItemBinding) :
    ChatLogVH(context, V.root) {

    /**
     * Rewritten on every bind, so a name click on a reused row reports the bot or non-bot type of
     * the log bound last.
     */
    private var isChatBot: Boolean = false
    /**
     * Appended to a message that has been cut at the long-message limit.
     */
    private val ELLIPSIZE = "\u2026"

    /**
     * Listeners are set once per holder, not on each bind. They read adapterPosition when the
     * click happens, so they stay correct after the row is reused for another position.
     */
    init {
        V.chatInfo.resendView.setOnClickListener { _ ->
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.resendClick, adapterPosition))
        }

        V.name.setOnClickListener { _ ->
            EventBus.getDefault().post(ChatLogClickEvent(if (isChatBot) ChatLogClickEvent.Type.nameClickForChatBot else ChatLogClickEvent.Type.nameClick,
                    adapterPosition))
        }

        V.longMessageView.setOnClickListener { _ ->
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.messageFullViewClick, adapterPosition))
        }
    }

    override fun onBindForChatLog(
        chatLog: ChatLog?,
        groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        isSameSender: Boolean,
        isLastInGroup: Boolean
    ) {
        // Resets the views that a sending log may have changed on a reused holder. This runs
        // before the null check, so a null log still leaves the row in the sent layout.
        V.chatInfo.resendView.visibility = android.view.View.GONE
        V.chatInfo.indicator.visibility = android.view.View.GONE
        V.chatInfo.time.visibility = android.view.View.VISIBLE

        V.chatInfo.infoView.visibility = android.view.View.VISIBLE

        if (chatLog == null) return
        onBind(chatLog, groupingTypes, isLastInGroup)
    }

    override fun onBindForSendingChatLog(
        sendingChatLog: SendingChatLog?,
        groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        isSameSender: Boolean
    ) {
        // SENDING shows the progress indicator with the info area. FAIL hides the info area and
        // shows only the resend button. Any other status, or a null log, leaves these views as
        // they were.
        if (sendingChatLog?.status === ChatLog.Status.SENDING) {
            V.chatInfo.infoView.visibility = android.view.View.VISIBLE
            V.chatInfo.indicator.visibility = android.view.View.VISIBLE
            V.chatInfo.resendView.visibility = android.view.View.GONE
        } else if (sendingChatLog?.status === ChatLog.Status.FAIL) {
            V.chatInfo.indicator.visibility = android.view.View.GONE
            V.chatInfo.infoView.visibility = android.view.View.GONE
            V.chatInfo.resendView.visibility = android.view.View.VISIBLE
        }

        if (sendingChatLog == null) return
        onBind(sendingChatLog, groupingTypes, isSameSender)
    }

    /**
     * Uses the 01 bubble image, and shows the name only when isSameSender is false. The time stays
     * hidden for the first row; the last-row hooks show it.
     */
    public override fun onGroupingFirst(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = if (isSameSender) android.view.View.GONE else android.view.View.VISIBLE
        V.chatInfo.time.visibility = android.view.View.GONE
    }

    /**
     * A one-message group combines both cases: the 01 image and name rule of a first row, plus the
     * visible time of a last row.
     */
    override fun onGroupingFirstAndLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = if (isSameSender) android.view.View.GONE else android.view.View.VISIBLE
        V.chatInfo.time.visibility = android.view.View.VISIBLE
    }

    /**
     * Last and middle rows use the 02 image and never show the name. Of the two, only the last
     * shows the time.
     */
    override fun onGroupingLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = android.view.View.GONE
        V.chatInfo.time.visibility = android.view.View.VISIBLE
    }

    public override fun onGroupingNormal(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = android.view.View.GONE
        V.chatInfo.time.visibility = android.view.View.GONE
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLastInGroup: Boolean) {
        val date = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        isChatBot = chatLog.isBot

        V.name.text = if (chatLog.isBot) context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
        else context.resources.getString(R.string.chat_bubble_manager_name_postfix, chatLog.displayName)
        V.chatInfo.time.text = date

        // Keeps LONG_MESSAGE_LIMIT_LENGTH - 1 characters so the ellipsis brings the text to
        // exactly the limit. For example, a limit of 500 gives 499 characters plus the ellipsis,
        // and the full-view button appears.
        if (chatLog.hasLongMessage()) {
            val shortMessage = chatLog.message?.substring(0, ChatLog.LONG_MESSAGE_LIMIT_LENGTH - 1) + ELLIPSIZE
            V.message.text = shortMessage
            V.longMessageView.visibility = android.view.View.VISIBLE
        } else {
            V.message.text = chatLog.message
            V.longMessageView.visibility = android.view.View.GONE
        }
        // Registered again on every bind. It sets longClicked before posting the event, and the
        // lambda returns true to mark the press as handled.
        setLongClickListenerForAutoLink(V.message) {
            longClicked = true
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.bubbleLongClick, adapterPosition))
            true
        }

        // Only logs whose useScrap() is true ask their scrap manager for data. This holder does
        // not display any scrap content itself.
        requestScrapInfoIfNeed(chatLog)
    }

    private fun requestScrapInfoIfNeed(chatLog: ChatLog) {
        if (chatLog.useScrap()) {
            chatLog.requestScrapManager()
        }
    }

}
