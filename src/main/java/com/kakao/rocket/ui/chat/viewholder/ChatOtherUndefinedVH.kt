/*
 * Shows a received message of a type the app cannot display as a fixed "unknown message" text,
 * using the same sender header and grouping layout as the other received-message rows. Non-null
 * logs from either bind entry point go through onBind, which fills the name, friend label and time
 * and ignores the message body. The four grouping callbacks pick the bubble background and which
 * header parts are visible, based on the row's place in a run of messages.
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

class ChatOtherUndefinedVH(context: Context, val V: ChatOtherTextItemBinding) : ChatLogVH(context, V.root) {

    private fun loadProfileImage(log: ChatLog) {
        // Null when the author is missing or has a null or empty profile URL; the default profile
        // drawable is passed for both fallbacks.
        val url = if (log.author != null && StringUtils.isNoneEmpty(log.author?.profileImageUrl)) {
            log.author?.profileImageUrl
        } else {
            null
        }

        loadImage(V.profile, url, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    /**
     * The log's own message text is never read; only its sender, send time and the friend flag are
     * used.
     */
    private fun onBind(log: ChatLog, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, hasSequentialProfile: Boolean) {
        val printableDate = DateUtil.getPrintableDateForChatLog(log.sendAt)

        V.name.text = log.displayName
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)
        V.time.text = printableDate

        // A fixed string resource replaces the content for every log bound here.
        V.message.setText(R.string.chat_type_unknown_message)
    }

    override fun onBindForChatLog(log: ChatLog?, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, hideNum: Boolean, hasSequentialProfile: Boolean) {
        // hideNum arrives as isFriend; a null log skips binding.
        log?.run { onBind(this, groupingType, hideNum, hasSequentialProfile) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, hasSequentialProfile: Boolean) {
        // A sending log always gets the not-friend label.
        log?.run { onBind(this, groupingType, false, hasSequentialProfile) }
    }

    /**
     * The first message of a run loads the avatar and shows the header with the _01 bubble, while
     * the time stays INVISIBLE so its space is kept.
     */
    override fun onGroupingFirst(log: ChatLog?, visibleTime: Boolean) {
        log?.run {
            loadProfileImage(this)

            V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)

            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.INVISIBLE
        }
    }

    /**
     * A single-message run shows both the header and the time.
     */
    override fun onGroupingFirstAndLast(log: ChatLog?, visibleTime: Boolean) {
        log?.run {
            loadProfileImage(this)

            V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)

            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.VISIBLE
        }
    }

    /**
     * The last message shows the time; the avatar stays INVISIBLE to keep bubble alignment, and
     * the name and label are GONE.
     */
    override fun onGroupingLast(log: ChatLog?, visibleTime: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)

        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE
    }

    /**
     * Middle messages show only the _02 bubble, with the time INVISIBLE.
     */
    override fun onGroupingNormal(log: ChatLog?, visibleTime: Boolean) {
        V.bubble.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)

        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.INVISIBLE
    }
}
