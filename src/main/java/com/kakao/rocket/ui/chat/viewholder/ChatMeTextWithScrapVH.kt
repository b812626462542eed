/*
 * Binds a text bubble sent by the current user that carries a link preview card, built from the
 * TextAttachment's ScrapData, below the message. Listeners set in init post ChatLogClickEvent to
 * the default EventBus with the adapterPosition for resend, name and card taps. The name event
 * picks its type from isChatBot, which is set during bind. Both bind entry points set the status
 * views and then call onBind, which fills the name, time and message and passes any scrap data to
 * setupScrapArea. setupScrapArea chooses the thumbnail, title and description depending on whether
 * the link is suspected and whether an image URL or title exists. It then waits for layout to
 * decide whether the description fits beside the title.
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
import com.kakao.rocket.databinding.ChatMeTextItemWithScrapBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.util.DateUtil
import com.kakao.rocket.util.Strings
import java.util.EnumSet
import org.greenrobot.eventbus.EventBus

class ChatMeTextWithScrapVH(
    context: Context,
    val V: ChatMeTextItemWithScrapBinding
) : ChatLogVH(context, V.getRoot()) {
    /**
     * Written in onBind and read by the name click listener, so it follows the log bound last.
     */
    private var isChatBot = false

    init {
        V.chatInfo.resendView.setOnClickListener { view ->
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.resendClick, adapterPosition))
        }

        V.name.setOnClickListener { view ->
            EventBus.getDefault().post(
                ChatLogClickEvent(
                    if (isChatBot) ChatLogClickEvent.Type.nameClickForChatBot else ChatLogClickEvent.Type.nameClick,
                    adapterPosition
                )
            )
        }

        // A tap anywhere on the scrap card sends scrapClick.
        V.scrapBubble.setOnClickListener { view ->
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.scrapClick, adapterPosition))
        }
    }

    override fun onBindForChatLog(
        chatLog: ChatLog?,
        groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        isSameSender: Boolean,
        isLastInGroup: Boolean
    ) {
        // Restores the sent-state status views before the null check, because this holder may have
        // shown a sending or failed log before.
        V.chatInfo.resendView.visibility = View.GONE
        V.chatInfo.indicator.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE

        V.chatInfo.infoView.visibility = View.VISIBLE

        if (chatLog == null) return
        onBind(chatLog, groupingTypes, isLastInGroup)
    }

    override fun onBindForSendingChatLog(
        sendingChatLog: SendingChatLog?,
        groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?,
        isSameSender: Boolean
    ) {
        // SENDING shows the indicator inside the info area. FAIL hides both and shows only the
        // resend button. Any other status changes nothing here.
        if (sendingChatLog?.status === ChatLog.Status.SENDING) {
            V.chatInfo.infoView.visibility = View.VISIBLE
            V.chatInfo.indicator.visibility = View.VISIBLE
            V.chatInfo.resendView.visibility = View.GONE
        } else if (sendingChatLog?.status === ChatLog.Status.FAIL) {
            V.chatInfo.indicator.visibility = View.GONE
            V.chatInfo.infoView.visibility = View.GONE
            V.chatInfo.resendView.visibility = View.VISIBLE
        }

        if (sendingChatLog == null) return
        onBind(sendingChatLog, groupingTypes, isSameSender)
    }

    /**
     * The grouping hooks style only bubbleMessage; the scrap card keeps its own background. The
     * first row uses the 01 image, shows the name only for a new sender, and leaves the time to
     * the last row.
     */
    public override fun onGroupingFirst(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = if (isSameSender) View.GONE else View.VISIBLE
        V.chatInfo.time.visibility = View.GONE
    }

    /**
     * A single-message group uses the 01 image and name rule of a first row, with the visible time
     * of a last row.
     */
    override fun onGroupingFirstAndLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_01_image)
        V.name.visibility = if (isSameSender) View.GONE else View.VISIBLE
        V.chatInfo.time.visibility = View.VISIBLE
    }

    /**
     * Last and middle rows use the 02 image and hide the name. Only the last row shows the time.
     */
    override fun onGroupingLast(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.VISIBLE
    }

    public override fun onGroupingNormal(chatLog: ChatLog?, isSameSender: Boolean) {
        V.bubbleMessage.setBackgroundResource(R.drawable.theme_chatroom_bubble_me_02_image)
        V.name.visibility = View.GONE
        V.chatInfo.time.visibility = View.GONE
    }

    private fun onBind(chatLog: ChatLog, groupingTypes: EnumSet<GroupingHelper.ChatLogGroupingType>?, isLastInGroup: Boolean) {
        val date = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        isChatBot = chatLog.isBot

        V.name.text = if (chatLog.isBot) context.resources.getString(R.string.chat_bubble_manager_name_chatbot)
        else context.resources.getString(R.string.chat_bubble_manager_name_postfix, chatLog.displayName)
        V.chatInfo.time.text = date
        // The message is shown in full; this holder has no long-message cut or full-view button.
        V.message.text = chatLog.message
        setLongClickListenerForAutoLink(V.message) {
            longClicked = true
            EventBus.getDefault().post(ChatLogClickEvent(ChatLogClickEvent.Type.bubbleLongClick, adapterPosition))
            true
        }

        // Only a TextAttachment with non-null scrapData reaches setupScrapArea.
        val attachmentObj = chatLog.attachmentObj
        if (attachmentObj is TextAttachment) {
            val scrapData = attachmentObj.scrapData
            if (scrapData != null) {
                setupScrapArea(scrapData)
            }
        }
    }

    private fun setupScrapArea(scrapData: ScrapData) {
        val mainImageUrl = scrapData.mainImageUrl
        val title: String? = scrapData.title
        val description: String? = scrapData.description
        val host: String? = scrapData.host
        val isSuspected = scrapData.isSuspected()

        // A suspected link shows the thumbnail container with the real thumbnail hidden. Any Glide
        // request on the foreground view is cleared first, so a late image load cannot replace the
        // centered prohibit icon.
        if (isSuspected) {
            Views.visible(V.scrapThumbnailContainer)
            Views.gone(V.scrapThumbnail)
            V.scrapThumbnailForeground.setScaleType(ImageView.ScaleType.CENTER)
            Glide.with(context).clear(V.scrapThumbnailForeground)
            V.scrapThumbnailForeground.setImageResource(R.drawable.chat_search_img_prohibit)
        } else if (mainImageUrl != null && !mainImageUrl.isBlank()) {
            Views.visible(V.scrapThumbnailContainer)
            Views.visible(V.scrapThumbnail)
            V.scrapThumbnailForeground.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Glide
                .with(context)
                .load(mainImageUrl)
                .into(V.scrapThumbnailForeground)
        } else {
            // If the link is not suspected and has no image, the whole thumbnail area is hidden.
            Views.gone(V.scrapThumbnailContainer)
        }

        // Title fallback order: a non-blank title, then the no-preview string when there is no
        // usable image URL, then the host or an empty string. For example, a blank title with an
        // image URL and a null host gives an empty title.
        if (Strings.isNotBlankOrNull(title)) {
            V.scrapTitle.text = title
        } else if (mainImageUrl == null || mainImageUrl.isBlank()) {
            V.scrapTitle.setText(R.string.scrap_no_preview)
        } else {
            V.scrapTitle.text = if (host != null) host else ""
        }

        // For a suspected link, the suspected notice replaces any real description.
        if (scrapData.isSuspected()) {
            V.scrapDescription.setText(R.string.scrap_suspected_click_here)
        } else if (description == null || description.isBlank()) {
            V.scrapDescription.setText(R.string.scrap_click_here)
        } else {
            V.scrapDescription.text = description
        }

        // lineCount is only valid after layout, so the check runs on the next pre-draw. The
        // listener removes itself so it runs once. A non-suspected title that wraps to two or more
        // lines hides the description. Returning true lets the frame draw.
        V.scrapTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                V.scrapTitle.viewTreeObserver.removeOnPreDrawListener(this)
                if (!scrapData.isSuspected() && V.scrapTitle.lineCount > 1) {
                    Views.gone(V.scrapDescription)
                } else {
                    Views.visible(V.scrapDescription)
                }
                return true
            }
        })
        // The domain shows the host in every case, even when the title has already fallen back to
        // it.
        V.domain.text = host
    }
}
