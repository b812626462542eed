/*
 * Renders another user's text message with a link preview card below it, built from the ScrapData
 * of a TextAttachment. bind sets the author info and the linked text, then setupScrapArea fills
 * the thumbnail, title, description and domain. A suspected scrap gets a warning image and text.
 * Whether the description shows is decided only after layout, once the title's line count is
 * known.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ScrapData
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.databinding.ChatOtherTextItemWithScrapBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.TextSearchBinder
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings

class ChatOtherTextWithScrapViewHolder(
        context: Context,
        private val binding: ChatOtherTextItemWithScrapBinding,
        onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {
    override val highlightBinder = TextSearchBinder(binding.message)
    override val groupBinder = OtherDefaultGroupBinder(binding.profile, binding.name, binding.friendStatus, binding.time, binding.bubbleMessage, binding.nameContainer) { chatLog -> loadProfileImage(chatLog.author, binding.profile) }
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogOtherInfo(chatLog, isFriend)

        // Turned off so that linking comes only from linkifyMessage.
        binding.message.autoLinkMask = 0
        binding.message.text = chatLog.message
        linkifyMessage(binding.message)
        setLongClickListenerForAutoLink(binding.message)

        val attachmentObj = chatLog.attachmentObj
        // The card is set up only when the attachment is a TextAttachment that carries scrap data.
        if (attachmentObj is TextAttachment) {
            attachmentObj.scrapData?.let { setupScrapArea(it) }
        }
    }

    private fun setupScrapArea(scrapData: ScrapData) {
        // Missing fields become empty strings, so the blank checks below treat null and empty
        // alike.
        val imageUrl = scrapData.mainImageUrl ?: ""
        val title = scrapData.title ?: ""
        val desc = scrapData.description ?: ""
        val host = scrapData.host ?: ""

        // A suspected link shows the prohibit image in place of any thumbnail, whatever its image
        // url is.
        if (scrapData.isSuspected()) {
            binding.scrapThumbnailContainer.visible()
            binding.scrapThumbnail.gone()
            binding.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER
            // Clearing first cancels any Glide load still pending on this view from an earlier
            // bind, so that load cannot overwrite the prohibit image.
            Glide.with(context).clear(binding.scrapThumbnailForeground)
            binding.scrapThumbnailForeground.setImageResource(R.drawable.chat_search_img_prohibit)

        } else {
            if (imageUrl.isNotBlank()) { // required image url
                binding.scrapThumbnailContainer.visible()
                binding.scrapThumbnail.visible()
                binding.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(context).load(imageUrl).into(binding.scrapThumbnailForeground)
            } else {
                binding.scrapThumbnailContainer.gone()
            }
        }

        // set scrap title
        if (Strings.isNotBlankOrNull(title)) binding.scrapTitle.text = title
        else if (imageUrl.isNotBlank()) binding.scrapTitle.text = host
        else binding.scrapTitle.setText(R.string.scrap_no_preview)

        // set scrap description
        when {
            // A suspected scrap always shows its warning text, even when it has a description; a
            // suspected scrap whose description is "abc" still gets scrap_suspected_click_here.
            scrapData.isSuspected() -> binding.scrapDescription.setText(R.string.scrap_suspected_click_here)
            desc.isNotBlank() -> binding.scrapDescription.text = desc
            else -> binding.scrapDescription.setText(R.string.scrap_click_here)
        }
        // The title's line count is known only after layout, so the check runs in a pre-draw
        // listener that removes itself on its first call.
        binding.scrapTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.scrapTitle.viewTreeObserver.removeOnPreDrawListener(this)
                // The description shows when the title takes one line or the scrap is suspected,
                // and a two-line title hides it. Returning true lets this frame draw.
                val oneLine = scrapData.isSuspected() || binding.scrapTitle.lineCount < 2
                binding.scrapDescription.visibility = if (oneLine) View.VISIBLE else View.GONE
                return true
            }

        })

        // setup click listener
        binding.scrapBubble.onClick { LinkOpener.open(context, scrapData.url) }
        // A tap on the card opens scrapData.url, and a long press is handled like a long press on
        // the chat log.
        setLongClickListenerForChatLog(binding.scrapBubble)
        binding.domain.text = host
    }

}
