/*
 * Shows a received chat text message with a link-preview card in one list row. Both bind entry
 * points route non-null logs into onBind, which fills the sender name, time, friend label and
 * message, then builds the preview card from the attachment's scrap data. The four grouping
 * callbacks each set the bubble background and decide whether the avatar, name, friend label and
 * time appear, depending on where the row falls in a run of messages. Preview-card clicks and
 * message long-presses are posted on the default EventBus with the row's adapter position.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ScrapData
import com.kakao.rocket.chat.SendingChatLog
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.databinding.ChatOtherTextItemWithScrapBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Strings
import java.util.EnumSet
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

class ChatOtherTextWithScrapVH(context: Context, val V: ChatOtherTextItemWithScrapBinding) : ChatLogVH(context, V.root) {

    init {
        // The position is read when the click happens, not when the listener is set, so this one
        // listener stays correct as the holder is rebound to other rows.
        V.scrapBubble.setOnClickListener {
            EventBus.getDefault().post(ChatLogVH.ChatLogClickEvent(ChatLogVH.ChatLogClickEvent.Type.scrapClick, adapterPosition))
        }
    }

    private fun loadProfileImage(log: ChatLog) {
        // The URL is null when there is no author or the profile URL is null or empty; the default
        // profile drawable is passed for both image fallbacks.
        val url = if (log.author != null && StringUtils.isNoneEmpty(log.author?.profileImageUrl)) {
            log.author?.profileImageUrl
        } else {
            null
        }

        loadImage(V.profile, url, R.drawable.img_default_profile, R.drawable.img_default_profile, true)
    }

    /**
     * isFriend only selects the friend-status label.
     */
    private fun onBind(log: ChatLog, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, isFriend: Boolean, hasSequentialProfile: Boolean) {
        val printableDate = DateUtil.getPrintableDateForChatLog(log.sendAt)

        V.name.text = log.displayName
        V.time.text = printableDate
        V.friendStatus.setText(if (isFriend) R.string.chat_log_friend_status_friend else R.string.chat_log_friend_status_no_friend)

        V.message.text = log.message
        // The handler sets longClicked before posting bubbleLongClick, and returns true to report
        // the long-press as handled.
        setLongClickListenerForAutoLink(V.message) {
            longClicked = true
            EventBus.getDefault().post(ChatLogVH.ChatLogClickEvent(ChatLogVH.ChatLogClickEvent.Type.bubbleLongClick, adapterPosition))
            true
        }

        (log.attachmentObj as? TextAttachment)
                ?.scrapData
                ?.run {
                    // Runs only when the attachment is a TextAttachment with non-null scrapData.
                    setupScrapArea(this)
                }
    }

    private fun setupScrapArea(scrap: ScrapData) {
        val thumbnailImageUrl = scrap.mainImageUrl
        val title = scrap.title
        val description = scrap.description
        val domain = scrap.host

        // For a suspected scrap, the real thumbnail is hidden, any Glide request on the foreground
        // view is cleared so it cannot overwrite the prohibit icon, and CENTER keeps the icon
        // uncropped.
        if (scrap.isSuspected()) {
            Views.visible(V.scrapThumbnailContainer)
            Views.gone(V.scrapThumbnail)
            V.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER
            Glide.with(context).clear(V.scrapThumbnailForeground)
            V.scrapThumbnailForeground.setImageResource(R.drawable.chat_search_img_prohibit)
        } else {
            // A null or blank image URL removes the thumbnail area entirely.
            if (thumbnailImageUrl.isNullOrBlank()) {
                Views.gone(V.scrapThumbnailContainer)
            } else {
                Views.visible(V.scrapThumbnailContainer)
                Views.visible(V.scrapThumbnail)
                // CENTER_CROP is set again here because an earlier suspected bind on this recycled
                // view may have left CENTER.
                V.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER_CROP

                Glide.with(context)
                        .load(thumbnailImageUrl)
                        .into(V.scrapThumbnailForeground)
            }
        }

        // Title fallback order: the title, then "no preview" when there is no image, otherwise the
        // host. For example, a blank title with an image URL and host "example.com" shows
        // "example.com".
        if (Strings.isNotBlankOrNull(title)) {
            V.scrapTitle.text = title
        } else {
            if (thumbnailImageUrl.isNullOrBlank()) {
                V.scrapTitle.setText(R.string.scrap_no_preview)
            } else {
                V.scrapTitle.text = domain ?: ""
            }
        }

        // The suspected text takes precedence over any description; a blank description falls back
        // to a generic click prompt.
        if (scrap.isSuspected()) {
            V.scrapDescription.setText(R.string.scrap_suspected_click_here)
        } else if (description.isNullOrBlank()) {
            V.scrapDescription.setText(R.string.scrap_click_here)
        } else {
            V.scrapDescription.text = description
        }

        // lineCount is known only after layout, so the check is deferred to pre-draw; the listener
        // removes itself so it runs once per bind, and returning true lets the frame draw.
        V.scrapTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                V.scrapTitle.viewTreeObserver.removeOnPreDrawListener(this)
                // The description is shown for a suspected scrap, or when the title fits on one
                // line. It is hidden when a non-suspected title wraps.
                V.scrapDescription.visibility = if (scrap.isSuspected() || V.scrapTitle.lineCount <= 1) View.VISIBLE else View.GONE
                return true
            }
        })
        // The host is shown even when no image is present; a null host leaves the field empty.
        V.domain.text = domain
    }

    override fun onBindForChatLog(log: ChatLog?, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, hideNum: Boolean, hasSequentialProfile: Boolean) {
        // A null log leaves the row unchanged; hideNum is forwarded as the isFriend flag.
        log?.run { onBind(this, groupingType, hideNum, hasSequentialProfile) }
    }

    override fun onBindForSendingChatLog(log: SendingChatLog?, groupingType: EnumSet<GroupingHelper.ChatLogGroupingType>?, hasSequentialProfile: Boolean) {
        // A sending log always shows the not-friend label.
        log?.run { onBind(this, groupingType, false, hasSequentialProfile) }
    }

    /**
     * First message of a run shows the avatar, name and friend label with the _01 bubble; the time
     * is INVISIBLE so it keeps its space.
     */
    override fun onGroupingFirst(log: ChatLog?, visibleTime: Boolean) {
        log?.run {
            loadProfileImage(this)

            V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)

            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.INVISIBLE
        }
    }

    /**
     * A run of one message shows both the full header and the time.
     */
    override fun onGroupingFirstAndLast(log: ChatLog?, visibleTime: Boolean) {
        log?.run {
            loadProfileImage(this)

            V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_01_image)

            V.profile.visibility = View.VISIBLE
            V.name.visibility = View.VISIBLE
            V.friendStatus.visibility = View.VISIBLE
            V.time.visibility = View.VISIBLE
        }
    }

    /**
     * The avatar is INVISIBLE rather than GONE so its width keeps the bubble aligned under the
     * first message; the time is shown only here and in the single-message case.
     */
    override fun onGroupingLast(log: ChatLog?, visibleTime: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)

        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.VISIBLE
    }

    /**
     * A middle message of a run hides the time as well, keeping only the aligned _02 bubble.
     */
    override fun onGroupingNormal(log: ChatLog?, visibleTime: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_you_02_image)

        V.profile.visibility = View.INVISIBLE
        V.name.visibility = View.GONE
        V.friendStatus.visibility = View.GONE
        V.time.visibility = View.INVISIBLE
    }
}
