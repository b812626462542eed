/*
 * Renders an incoming leverage-attachment chat message as a RecyclerView row. bind stores the log
 * and fills the author and time views through the base class. It then reads the LeverageInfo from
 * the parsed attachment and picks one of four geometries for the container, time and ad footer.
 * Next it empties the container, builds a fresh LeverageViewItem from the raw attachment string,
 * wires the profile and long-click into it, attaches the click link, and hands everything to the
 * search highlight binder. The time view's RelativeLayout rules are changed in place, so each
 * alignment helper removes the other helper's rules before adding its own.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.content.CarouselViewItem
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatOtherLeverageItemBinding
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.LeverageSearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.LeverageSearchBinderParams
import com.kakao.rocket.ui.chat.viewholder.delegates.OtherLeverageBinder
import com.kakao.rocket.util.Metrics

class ChatOtherLeverageViewHolder(context: Context, private val binding: ChatOtherLeverageItemBinding, onChatLogClick: ((ChatLogClickEvent) -> Unit)?) : ChatLogOtherViewHolder(context, binding.root, onChatLogClick) {
    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder
    /**
     * The lambda loads the log author's profile image into binding.profile whenever the group
     * binder needs it.
     */
    override val groupBinder = OtherLeverageBinder(binding.profile, binding.name, binding.friendStatus, binding.time, { log -> loadProfileImage(log.author, binding.profile) })
    override val highlightBinder = LeverageSearchBinder()

    private var chatLog: ChatLog? = null
    private var isChatBot: Boolean = false
    /**
     * Holds the view item built during the current bind; bind clears it first, so content is never
     * reused across rows.
     */
    private var leverageContentsView: LeverageViewItem? = null

    /**
     * Clears the bottom, right and below rules set by alignTimeUnderAdFooter; otherwise both rule
     * sets would apply at once after recycling.
     */
    private fun alignTimeToRightOfContainer(binding: ChatOtherLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.BELOW)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.RIGHT_OF, R.id.container)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container)
    }

    /**
     * Reverse of alignTimeToRightOfContainer: drops the beside-container rules and pins the time
     * to the bottom right, below the ad footer.
     */
    private fun alignTimeUnderAdFooter(binding: ChatOtherLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.RIGHT_OF)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM)
        (this.binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        (this.binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (this.binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.ad_footer)
    }

    /**
     * Yields null when the attachment string is null; otherwise parses it and lets the type create
     * the matching view item.
     */
    private fun createLeverageContentsViewByType(type: LeverageType, attachment: String?): LeverageViewItem? {
        return attachment
                ?.let { type.getViewItem(context, LeverageAttachment.loadLeverageAttachment(it)) }
    }

    /**
     * Only carousel items receive the profile view; every item gets the holder's long-click
     * listener, as other bubbles do.
     */
    private fun enrich(leverageView: LeverageViewItem) {
        (leverageView as? CarouselViewItem)?.profileView = binding.profile
        leverageView.onLongClickListener = getOnLongClickListenerForChatLog()
    }

    /**
     * Branches are checked in order and the first match wins. Each branch sets every margin it
     * uses explicitly, because recycled rows would otherwise keep the previous bind's values.
     * Example: the default type gets the fixed max bubble width, a 42dp start margin, and the time
     * beside the container with a 5dp end margin.
     */
    private fun initViewForInfo(leverageInfo: LeverageInfo) {
        if (leverageInfo.isDefaultType()) {
            binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = Metrics.toPx(42)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(8)
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(12)
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
            alignTimeToRightOfContainer(binding)
        } else if (leverageInfo.isWideType) {
            // Wide bubbles span the parent width, and the time moves under the ad footer with 10dp
            // end margins.
            binding.container.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = Metrics.toPx(42)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
        } else if (leverageInfo.isCarousel()) {
            // Carousels also zero the row's own margins so the content runs edge to edge.
            binding.container.layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)
            (binding.root.layoutParams as RecyclerView.LayoutParams).marginEnd = 0
            (binding.root.layoutParams as RecyclerView.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
        } else {
            // The fallback keeps the fixed bubble width and the beside-container time, like the
            // default type, but with no container end margin.
            binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = Metrics.toPx(42)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
            alignTimeToRightOfContainer(binding)
            (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
        }

        // The layoutParams objects were changed in place rather than reassigned, so a relayout
        // must be requested explicitly.
        binding.time.requestLayout()
        binding.adFooter.requestLayout()
        binding.container.requestLayout()
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        this.chatLog = chatLog
        setChatLogOtherInfo(chatLog, isFriend)

        // This is null when attachmentObj is not a LeverageAttachment; the layout then keeps the
        // previous geometry and no content view is built.
        val leverageInfo = (chatLog.attachmentObj as? LeverageAttachment)
                ?.leverageInfo

        leverageInfo?.run { initViewForInfo(leverageInfo) }

        // remove previous bubble view
        binding.run { container.removeAllViews() }

        // carousel bubbles have no background
        if (leverageInfo?.isCarousel() == true)
            // Resource id 0 removes the background.
            binding.container.setBackgroundResource(0)
        else
            binding.container.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)

        // Recycling
        if (leverageContentsView != null)
            leverageContentsView = null

        if (leverageInfo != null) {
            val type = LeverageType.getType(leverageInfo)

            if (leverageContentsView == null) {
                leverageContentsView = createLeverageContentsViewByType(type, chatLog.attachment)
                leverageContentsView?.run { enrich(this) }
                // If no item could be built, bind returns here and skips the click link and
                // highlight params, which keep their previous values.
                leverageContentsView?.buildLayout(binding.container) ?: return
            }
            if (leverageInfo.isCarousel()) {
                // Carousel items adjust the time and footer margins themselves, so both views must
                // be laid out again.
                leverageContentsView?.updateMargin(binding.time)
                leverageContentsView?.updateMargin(binding.adFooter)
                binding.time.requestLayout()
                binding.adFooter.requestLayout()
            }
        }
        // When leverageInfo was null, the item is null here, so this and the next calls do
        // nothing.
        leverageContentsView?.updateLayout(binding.container)

        val link = leverageInfo?.link
        leverageContentsView?.setClickListener(binding.container, link)

        // The highlight binder needs the item, the log and the container so search matches can be
        // marked inside the bubble.
        val leverageSearchBinderParams = LeverageSearchBinderParams(leverageContentsView, chatLog, binding.container)
        highlightBinder.setParams(leverageSearchBinderParams)
    }
}
