/*
 * Binds a chat log whose attachment carries leverage info into a self-sent bubble row. It reshapes
 * the row for the leverage variant and fills the container with a view item built from the
 * attachment. bind first fills name, time and unread state through the parent class. It then
 * restores the captured margins, applies the variant's widths, margins and time-label rules,
 * rebuilds the container content, and finally hands the result to the search highlighter. The
 * layout params are mutated in place and survive recycling, so each bind resets margins before a
 * variant writes its own; otherwise a carousel's zeroed margins would carry into the next row.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.databinding.ChatMeLeverageItemBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.LeverageSearchBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.LeverageSearchBinderParams
import com.kakao.rocket.ui.chat.viewholder.delegates.MeLeverageGroupBinder
import com.kakao.rocket.util.Metrics

class ChatLogLeverageViewHolder(
    context: Context,
    private val binding: ChatMeLeverageItemBinding,
    private val onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogMeViewHolder(context, binding.root, onChatLogClick) {

    private var chatLog: ChatLog? = null
    /**
     * The view item for the current bind; it is cleared at the start of every bind so a fresh one
     * is built from the attachment.
     */
    private var leverageContentsView: LeverageViewItem? = null
    /**
     * Root start/end margins, captured lazily on the first restore before any variant (such as
     * carousel) can zero them.
     */
    private var defaultRootMargins: Pair<Int, Int>? = null
    /**
     * Read at construction, before any variant writes to the name layout's end margin.
     */
    private val defaultNameLayoutMarginEnd =
        (binding.nameLayout.layoutParams as RelativeLayout.LayoutParams).marginEnd

    override val highlightBinder: LeverageSearchBinder = LeverageSearchBinder()

    override val chatLogLayoutBinder: EmptyChatLogLayoutBinder = EmptyChatLogLayoutBinder

    override val groupBinder: MeLeverageGroupBinder = MeLeverageGroupBinder(
        binding.name,
        binding.time,
        binding.unreadCount,
        binding.adFooter,
        R.id.time,
        R.id.ad_footer,
        R.id.container
    )

    /**
     * Puts the time label beside the bubble, bottom-aligned with the container. It removes the
     * rules added by alignTimeUnderAdFooter because RelativeLayout rules persist on reused params.
     */
    private fun alignTimeToLeftOfContainer(binding: ChatMeLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).run {
            removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            removeRule(RelativeLayout.BELOW)
            addRule(RelativeLayout.LEFT_OF, R.id.container)
            addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container)
        }
    }

    /**
     * The opposite placement, at the right edge below the ad footer, used by full-width variants
     * that leave no room beside the container.
     */
    private fun alignTimeUnderAdFooter(binding: ChatMeLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).run {
            removeRule(RelativeLayout.LEFT_OF)
            removeRule(RelativeLayout.ALIGN_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.BELOW, R.id.ad_footer)
        }
    }

    /**
     * If the root params are not RecyclerView params yet, root margins are left alone and the
     * defaults stay uncaptured until a later bind.
     */
    private fun restoreDefaultMargins() {
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.run {
            val defaults = defaultRootMargins ?: (marginStart to marginEnd).also { defaultRootMargins = it }
            marginStart = defaults.first
            marginEnd = defaults.second
        }
        (binding.nameLayout.layoutParams as RelativeLayout.LayoutParams).marginEnd = defaultNameLayoutMarginEnd
    }

    /**
     * Returns null when the log has no raw attachment string; otherwise parses it and lets the
     * type build the matching view item.
     */
    private fun createLeverageContentsViewByType(type: LeverageType, attachment: String?) =
        attachment?.run {
            type.getViewItem(context, LeverageAttachment.loadLeverageAttachment(attachment))
        }

    /**
     * Passes whether the log belongs to the current profile, and routes long-clicks through the
     * holder's shared listener.
     */
    private fun enrichByChatLog(leverageViewItem: LeverageViewItem, chatLog: ChatLog) {
        leverageViewItem.setChatInfo(
            chatLog,
            chatLog.isMine(ProfileManager.currentProfileId),
            chatLog.chatMessageType
        )
        leverageViewItem.onLongClickListener = onLongClickListenerForChatLog
    }

    /**
     * Branches are tested in order, so info that is both default and wide gets the default layout;
     * the trailing run block applies to every branch.
     */
    private fun initViewForInfo(leverageInfo: LeverageInfo) = when {
        leverageInfo.isDefaultType() -> {
            binding.container.layoutParams.width =
                context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).run {
                marginStart = 0
                marginEnd = leverageMargin
            }
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(12)
            }
            (binding.time.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(5)
            }
            alignTimeToLeftOfContainer(binding)
        }
        leverageInfo.isWideType -> {
            binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)

            (binding.container.layoutParams as RelativeLayout.LayoutParams).run {
                marginStart = Metrics.toPx(42)
                marginEnd = leverageMargin
            }
            (binding.time.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(10)
            }
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(10)
            }
        }
        // Zeroes root, container and name margins so the carousel spans edge to edge;
        // restoreDefaultMargins puts root and name margins back on the next bind.
        leverageInfo.isCarousel() -> {
            binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            alignTimeUnderAdFooter(binding)

            (binding.root.layoutParams as RecyclerView.LayoutParams).run {
                marginEnd = 0
                marginStart = 0
            }
            (binding.container.layoutParams as RelativeLayout.LayoutParams).run {
                marginStart = 0
                marginEnd = 0
            }
            (binding.nameLayout.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = 0
            }
        }
        else -> {
            binding.container.layoutParams.width =
                context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)
            (binding.container.layoutParams as RelativeLayout.LayoutParams).run {
                marginStart = 0
                marginEnd = leverageMargin
            }
            alignTimeToLeftOfContainer(binding)
            (binding.time.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(5)
            }
            (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).run {
                marginEnd = Metrics.toPx(10)
            }
        }
    }.run {
        // Ads force the name visible; for non-ads the name's visibility is left as the parent set
        // it.
        if (leverageInfo.isAd) {
            binding.adFooter.isVisible = true
            binding.adTitle.isVisible = true
            binding.name.isVisible = true
        } else {
            binding.adFooter.isVisible = false
            binding.adTitle.isVisible = false
        }

        // The params were changed in place, so the views must be asked to lay out again for the
        // changes to apply.
        binding.time.requestLayout()
        binding.adFooter.requestLayout()
        binding.container.requestLayout()
    }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        this.chatLog = chatLog

        setChatLogMeInfo(chatLog, userLastSeenLogId)

        // Null when the attachment is not a LeverageAttachment; the layout reset is then skipped,
        // and the container ends up empty with the default bubble background.
        val leverageInfo =
            if (chatLog.attachmentObj is LeverageAttachment) (chatLog.attachmentObj as LeverageAttachment).leverageInfo else null

        leverageInfo?.let {
            restoreDefaultMargins()
            initViewForInfo(leverageInfo)
        }

        // Clears views added by the row this holder displayed before being recycled.
        binding.container.removeAllViews()
        if (leverageInfo?.isCarousel() == true) {
            binding.container.setBackgroundResource(0)
        } else {
            binding.container.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        }

        // Ensures the null check below is true, so a new item is always built for this log.
        leverageContentsView?.let {
            leverageContentsView = null
        }
        leverageInfo?.let {
            val leverageType = LeverageType.getType(leverageInfo)
            if (leverageContentsView == null) {
                leverageContentsView =
                    createLeverageContentsViewByType(leverageType, chatLog.attachment)
                leverageContentsView?.run {
                    enrichByChatLog(this, chatLog)
                }
                leverageContentsView?.onClickEvent = onChatLogClick
                // Without a view item there is nothing further to bind
                leverageContentsView?.buildLayout(binding.container) ?: return
            }
        }

        // Only carousels let the item adjust the time and ad-footer margins, since those sit below
        // a full-width container.
        if (leverageInfo?.isCarousel() == true) {
            leverageContentsView?.updateMargin(binding.time)
            leverageContentsView?.updateMargin(binding.adFooter)
        }
        leverageContentsView?.updateLayout(binding.container)
        leverageContentsView?.setClickListener(binding.container, leverageInfo?.link)
        // The highlighter receives the item even when it is null, together with the log and
        // container.
        highlightBinder.setParams(
            LeverageSearchBinderParams(
                leverageContentsView,
                chatLog,
                binding.container
            )
        )
    }

}
