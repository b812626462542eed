/*
 * Shows a chat message from the "me" side together with a link-preview card built from a text
 * attachment's scrap data. bind first fills the shared info through setChatLogMeInfo, then sets
 * the message text with manual linkifying. It calls setupScrapArea only when the attachment is a
 * TextAttachment carrying non-null scrap data. setupScrapArea picks the thumbnail, title and
 * description from the scrap's suspected flag, image URL, title and description. After layout, it
 * hides the description if the title wraps. The three binder fields hand the base class the views
 * used for search highlighting, status info and grouping.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.chat.ScrapData
import com.kakao.rocket.chat.attachment.TextAttachment
import com.kakao.rocket.databinding.ChatMeTextItemWithScrapBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeDefaultGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.TextSearchBinder
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.isNotBlankOrNull
import org.greenrobot.eventbus.EventBus

class ChatMeTextWithScrapViewHolder(
    context: Context,
    private val binding: ChatMeTextItemWithScrapBinding,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {
    override val highlightBinder = TextSearchBinder(binding.message)
    override val chatLogLayoutBinder = MeDefaultChatLogLayoutBinder(binding.chatInfo.infoView, binding.chatInfo.indicator, binding.chatInfo.resendView, binding.chatInfo.time, binding.chatInfo.unreadCount)
    override val groupBinder = MeDefaultGroupBinder(binding.name, binding.chatInfo.time, binding.bubbleMessage)

    init {
        // Without a click callback, the resend click is broadcast over the event bus instead.
        binding.chatInfo.resendView.setOnClickListener {
            if (onChatLogClick != null) {
                onChatLogClick.invoke(ChatLogClickEvent.ResendViewClickEvent(bindingAdapterPosition))
            } else {
                EventBus.getDefault().post(ChatLogViewHolder.ChatLogViewClickEvent(ChatLogViewHolder.ChatLogViewClickEvent.Type.resendViewClick, adapterPosition))
            }
        }
    }

    private fun setupScrapArea(scrap: ScrapData) {
        val imageUrl = scrap.mainImageUrl
        val title = scrap.title
        val desc = scrap.description
        val domain = scrap.host

        scrap.run {
            if (isSuspected()) {
                binding.scrapThumbnailContainer.visible()
                binding.scrapThumbnail.gone()
                // CENTER keeps the prohibit icon at its own size instead of cropping it like a
                // photo.
                binding.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER
                // Clearing cancels any Glide load still pending on this recycled view, so an
                // earlier preview image cannot replace the prohibit icon later.
                Glide.with(context).clear(binding.scrapThumbnailForeground)
                binding.scrapThumbnailForeground.setImageResource(R.drawable.chat_search_img_prohibit)
            } else {
                if (imageUrl != null && imageUrl.isNotBlank()) {
                    binding.scrapThumbnailContainer.visible()
                    binding.scrapThumbnail.visible()
                    binding.scrapThumbnailForeground.scaleType = ImageView.ScaleType.CENTER_CROP
                    Glide.with(context)
                        .load(imageUrl)
                        .into(binding.scrapThumbnailForeground)
                } else {
                    // With no usable image URL, the whole thumbnail area is hidden, including its
                    // foreground.
                    binding.scrapThumbnailContainer.gone()
                }
            }
        }

        // Fallback chain: a blank title with an image URL shows the host, or an empty string if
        // the host is null. A blank title without an image shows scrap_no_preview. This chain does
        // not check the suspected flag.
        if (title.isNotBlankOrNull()) {
            binding.scrapTitle.text = title
        } else {
            if (imageUrl != null && imageUrl.isNotBlank()) {
                binding.scrapTitle.text = domain ?: ""
            } else {
                binding.scrapTitle.setText(R.string.scrap_no_preview)
            }
        }

        binding.scrapDescription.run {
            when {
                // Order matters: a suspected scrap shows the warning text even when it has a
                // description.
                scrap.isSuspected() -> setText(R.string.scrap_suspected_click_here)
                desc.isNullOrBlank() -> setText(R.string.scrap_click_here)
                else -> text = desc
            }
        }

        // Hide the description once laid out if the title wraps onto more than one line.
        binding.scrapTitle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing the listener first makes it run once per layout pass after this bind.
                // lineCount is only reliable after layout, which is why the check waits for
                // pre-draw.
                binding.scrapTitle.viewTreeObserver.removeOnPreDrawListener(this)
                // Example: a non-suspected title laid out on 2 lines hides the description, while
                // a 1-line title keeps it visible.
                if (scrap.isSuspected() || binding.scrapTitle.lineCount <= 1) {
                    binding.scrapDescription.visible()
                } else {
                    binding.scrapDescription.gone()
                }
                // Returning true lets the current frame draw with the updated visibility.
                return true
            }
        })
        binding.scrapBubble.onClick {
            LinkOpener.open(context, scrap.url)
        }
        setLongClickListenerForChatLog(binding.scrapBubble)
        binding.domain.text = domain
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        setChatLogMeInfo(chatLog, userLastSeenLogId)

        // A mask of 0 turns off the TextView's built-in autolinking, so only linkifyMessage adds
        // the links.
        binding.message.autoLinkMask = 0
        binding.message.text = chatLog.message
        linkifyMessage(binding.message)
        setLongClickListenerForAutoLink(binding.message)

        val attachment = chatLog.attachmentObj
        if (attachment is TextAttachment) {
            attachment.scrapData?.let {
                setupScrapArea(it)
            }
        }
    }
}
