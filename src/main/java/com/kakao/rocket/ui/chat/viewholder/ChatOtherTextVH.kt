/*
 * Binds a text message sent by another user into a chat list row. onBind fills the name, time and
 * friend status, then either sets the whole message or a cut version with an ellipsis and a
 * control that posts an event asking for the full text. Each grouping callback chooses the bubble
 * background, using the 01 image for a group's first row and the 02 image otherwise, and sets the
 * visibility of profile, name, status and time. Long-pressing the message posts a bubble
 * long-click event, and logs that use scrap get their scrap data requested on every bind.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.databinding.ChatOtherTextItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import java.util.EnumSet
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class ChatOtherTextVH(context: Context, val V: ChatOtherTextItemBinding) : ChatLogVH(context, V.root) {
    /**
     * A single horizontal ellipsis character, appended to cut-off long messages.
     */
    private val ELLIPSIZE = "\u2026"

    init {
        // Posts messageFullViewClick with the adapter position read at click time.
        V.longMessageView.setOnClickListener { EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.messageFullViewClick, adapterPosition)) }
    }

    override fun onBindForChatLog(chatLog: ChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, displayProgress: Boolean) {
        chatLog?.let { log ->
            onBind(log, groupingTypes, isFriend, displayProgress)
        }
    }

    override fun onBindForSendingChatLog(sendingChatLog: SendingChatLog?, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, displayProgress: Boolean) {
        // Logs still being sent are bound with isFriend set to false.
        sendingChatLog?.let { log ->
            onBind(log, groupingTypes, false, displayProgress)
        }
    }

    override fun onGroupingNormal(log: ChatLog?, isFriend: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)
        // INVISIBLE keeps the profile's space so bubbles stay aligned; GONE removes the name and
        // status rows.
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.INVISIBLE
    }

    override fun onGroupingFirst(log: ChatLog?, isFriend: Boolean) {
        // For a null log this callback changes nothing, so the bubble and visibility from the
        // previous bind stay as they were.
        log?.let { chatLog ->
            loadProfileImage(chatLog)
            V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)
            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.INVISIBLE
        }
    }

    override fun onGroupingLast(log: ChatLog?, isFriend: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)
        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE
    }

    override fun onGroupingFirstAndLast(log: ChatLog?, isFriend: Boolean) {
        log?.let { chatLog ->
            loadProfileImage(chatLog)
            V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)
            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.VISIBLE
        }
    }

    private fun loadProfileImage(log: ChatLog) {
        // A null author or an empty profile URL gives null, which goes with the default profile
        // drawable.
        val profileImageUrl = log.author?.let { owner ->
            if (StringUtils.isNoneEmpty(owner.profileImageUrl)) {
                owner.profileImageUrl
            } else null
        }

        loadImage(V.profile, profileImageUrl, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    private fun onBind(log: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, isSending: Boolean) {
        val timeByString = DateUtil.getPrintableDateForChatLog(log.sendAt)

        V.name.text = log.displayName
        V.time.text = timeByString
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)

        if (log.hasLongMessage()) {
            // The text keeps the first LONG_MESSAGE_LIMIT_LENGTH - 1 characters plus the ellipsis;
            // with a limit of 10, nine characters and the ellipsis make ten.
            V.message.text = "${log.message?.substring(0, ChatLog.LONG_MESSAGE_LIMIT_LENGTH - 1)}$ELLIPSIZE"
            V.longMessageView.visibility = View.VISIBLE
        } else {
            V.message.text = log.message
            V.longMessageView.visibility = View.GONE
        }

        // The listener sets the inherited longClicked flag before posting, and returning true
        // consumes the long press.
        setLongClickListenerForAutoLink(V.message) {
            longClicked = true
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.bubbleLongClick, adapterPosition))
            true
        }

        requestScrapInfoIfNeed(log)
    }

    private fun requestScrapInfoIfNeed(chatLog: ChatLog) {
        // Scrap data is requested only for logs whose useScrap returns true, and again on every
        // rebind.
        if (chatLog.useScrap()) {
            chatLog.requestScrapManager()
        }
    }
}
