/*
 * Binds one of my own chat messages whose attachment is a plus leverage item. bind first fills the
 * shared sender info, then sizes the container and moves the time and ad footer for the leverage
 * kind. It then clears the container, builds a fresh PlusLeverageViewItem from the raw attachment
 * string, wires clicks to it and hands it to the search highlight binder. Because RecyclerView
 * reuses the holder, every layout rule and margin touched here is rewritten on each bind.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.PlusLeverageType
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageAttachment
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatMePlusLeverageItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MeLeverageGroupBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.PlusLeverageSearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.PlusLeverageSearchBinderParams
import com.kakao.rocket.util.Metrics

class ChatLogPlusLeverageViewHolder(context: Context, private val binding: ChatMePlusLeverageItemBinding, private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {

    /**
     * Content view for the current row, replaced on every bind and read by the carousel margin
     * updates and the highlight binder.
     */
    private var leverageContentsView: PlusLeverageViewItem? = null

    private var chatLog: ChatLog? = null

    /**
     * Removes the rules set by alignTimeUnderAdFooter before adding its own, because a recycled
     * holder keeps earlier rules; leaving ALIGN_PARENT_RIGHT beside LEFT_OF would give conflicting
     * placement. alignTimeUnderAdFooter mirrors this.
     */
    private fun alignTimeToLeftOfContainer(binding: ChatMePlusLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.BELOW)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.LEFT_OF, R.id.container)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container)
    }

    private fun alignTimeUnderAdFooter(binding: ChatMePlusLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.LEFT_OF)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.ad_footer)
    }

    /**
     * A null attachment string gives null; otherwise the string is parsed with
     * loadLeverageAttachment and the type builds the view item, which can itself be null.
     */
    private fun createLeverageContentsViewByType(type: PlusLeverageType, attachment: String?): PlusLeverageViewItem? {
        attachment?.let {
            return type.getViewItem(
                context,
                PlusLeverageAttachment.loadLeverageAttachment(attachment)
            )
        }
        return null
    }

    private fun initViewForInfo(leverageInfo: PlusLeverageInfo) {
        // Branches are tested in order, so an info matching several kinds takes the first:
        // default, wide, carousel, then the fallback. Default and fallback both keep a max-width
        // bubble with the time beside it and differ only in the ad footer end margin, toPx(12)
        // versus toPx(10).
        if (leverageInfo.isDefaultType()) {
            binding.container.layoutParams.width = context.resources
                .getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = leverageMargin
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(12)
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
            alignTimeToLeftOfContainer(binding)

        } else if (leverageInfo.isWideType()) {
            binding.container.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = Metrics.toPx(42)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = leverageMargin
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)

        } else if (leverageInfo.isCarousel()) {
            // Carousel rows drop every side margin, including on the RecyclerView item itself, so
            // the content spans the full list width.
            binding.container.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)
            (binding.root.layoutParams as RecyclerView.LayoutParams).marginEnd = 0
            (binding.root.layoutParams as RecyclerView.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
            (binding.nameLayout.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
            leverageContentsView?.updateMargin(binding.time)
            leverageContentsView?.updateMargin(binding.adFooter)
        } else {
            binding.container.layoutParams.width = context.resources
                .getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = leverageMargin
            alignTimeToLeftOfContainer(binding)
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
        }

        // Non-ad rows hide the footer and title but leave the name visibility as it was set
        // elsewhere.
        if (leverageInfo.isAd()) {
            binding.adFooter.visibility = View.VISIBLE
            binding.adTitle.visibility = View.VISIBLE
            binding.name.visibility = View.VISIBLE
        } else {
            binding.adFooter.visibility = View.GONE
            binding.adTitle.visibility = View.GONE
        }
        // Margins and rules were changed on the existing LayoutParams objects without calling
        // setLayoutParams, so a layout pass has to be requested explicitly.
        binding.time.requestLayout()
        binding.adFooter.requestLayout()
        binding.container.requestLayout()
    }

    /**
     * Receives the views plus the ids time, ad_footer and container, the same anchors used by the
     * align helpers above.
     */
    override val groupBinder: MeLeverageGroupBinder = MeLeverageGroupBinder(
        binding.name, binding.time, binding.unreadCount, binding.adFooter,
        R.id.time, R.id.ad_footer, R.id.container
    )

    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder =
        EmptyChatLogLayoutBinder

    override val highlightBinder: PlusLeverageSearchBinder = PlusLeverageSearchBinder()

    /**
     * setChatLogMeInfo runs first, so the shared sender fields are filled even when bind returns
     * early below.
     */
    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        this.chatLog = chatLog
        setChatLogMeInfo(chatLog, userLastSeenLogId)

        // Safe cast: any other attachment type yields null, which skips layout setup, content
        // creation and click wiring, leaving an empty container with the bubble background.
        val plusLeverageAttachment = (chatLog.attachmentObj as? PlusLeverageAttachment)
        plusLeverageAttachment?.leverageInfo?.let(::initViewForInfo)

        // The container is emptied before buildLayout adds the new content, so views from the
        // previous chat log never stay inside a reused row.
        binding.container.removeAllViews()
        // Carousels show no bubble; resource 0 clears the background.
        if (plusLeverageAttachment?.leverageInfo != null && plusLeverageAttachment.leverageInfo!!.isCarousel()) {
            binding.container.setBackgroundResource(0)
        } else {
            binding.container.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        }

        // Dropping the old item makes the null check below pass, so a new view item is created on
        // each bind that carries leverage info.
        if (leverageContentsView != null) {
            leverageContentsView = null
        }

        plusLeverageAttachment?.leverageInfo?.let { info ->
            val type = PlusLeverageType.getType(info)

            if (leverageContentsView == null) {
                // Without a view item there is nothing further to bind
                leverageContentsView = createLeverageContentsViewByType(
                    type, chatLog.attachment
                )?.also {
                    it.onClickEvent = onChatLogClick
                    it.onLongClickListener = onLongClickListenerForChatLog
                    it.buildLayout(binding.container)
                } ?: return
            }
        }

        leverageContentsView?.updateLayout(binding.container)
        leverageContentsView?.setClickListener(
            binding.container,
            plusLeverageAttachment?.leverageInfo?.link
        )

        // Reached only when bind did not return early, so the highlight binder gets this bind's
        // view item, chat log and container; the item is null when the attachment was not a plus
        // leverage one.
        highlightBinder.setParams(PlusLeverageSearchBinderParams(leverageContentsView, chatLog, binding.container))
    }

}
