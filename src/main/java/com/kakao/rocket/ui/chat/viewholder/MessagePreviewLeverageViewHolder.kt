/*
 * Renders a preview bubble for a leverage attachment. bind sets the name and time, rebuilds the
 * container's content, and resizes the container and repositions the time label for each
 * LeverageInfo kind through initViewForInfo. It then creates a LeverageViewItem, which is a
 * skeleton while aiUiState is Waiting, and builds it into the container. For message-type previews
 * it also hides an empty text item. setAiUiState keeps the previous state, so bind can play a
 * fade-in and a short vibration when a Waiting state turns into AiMessage. Layout params are
 * changed in place on every bind, so each initViewForInfo branch sets the container width and its
 * start and end margins.
 */
package com.kakao.rocket.ui.chat.viewholder

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.LeverageType
import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageAttachment
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.bubble.leverage.view.content.FeedViewItem
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.ChatLogClickEvent
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.MessagePreviewLeverageItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.tracker.MessageDetailButtonLinkInfoClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.chat.viewholder.delegates.EmptyChatLogLayoutBinder
import com.kakao.rocket.ui.chat.viewholder.delegates.MessagePreviewGrouper
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.VibratorUtil
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.v3.ui.viewmodel.AiUiState
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * Returns true only for a message-type info whose content is a FeedContent with a non-null
 * textItem whose title and description are both blank. For example, title "" with description null
 * gives true, and a null textItem gives false.
 */
fun shouldHideEmptyMessageTextItem(leverageInfo: LeverageInfo?, content: Content?): Boolean {
    if (leverageInfo?.isMessage == true) {
        (content as? FeedContent)?.let {
            it.textItem?.let {
                return Strings.isBlankOrNull(it.title) && Strings.isBlankOrNull(it.description)
            }
        }
    }
    return false
}

class MessagePreviewLeverageViewHolder(
    context: Context,
    private val binding: MessagePreviewLeverageItemBinding,
    onChatLogClick: ((ChatLogClickEvent) -> Unit)?
) : ChatLogViewHolder(context, binding.root, onChatLogClick) {
    /**
     * Cleared on every bind and rebuilt from the attachment. It stays null when the chat log has
     * no LeverageInfo.
     */
    private var leverageContentsView: LeverageViewItem? = null
    private var aiUiState: AiUiState = AiUiState.None
    /**
     * Holds the state that came before the latest setAiUiState call. bind compares the two to spot
     * the Waiting-to-AiMessage transition.
     */
    private var prevAiUiState: AiUiState = AiUiState.None

    override val chatLogLayoutBinder = EmptyChatLogLayoutBinder
    override val groupBinder = MessagePreviewGrouper(binding.profile, binding.name, binding.time) { loadProfileImage(it) }

    override fun bind(chatLog: ChatLog, isFriend: Boolean, userLastSeenLogId: Long) {
        // Reads the state that setAiUiState stored before this bind.
        val isSkeletonState = aiUiState is AiUiState.Waiting
        val time = DateUtil.getPrintableDateForChatLog(chatLog.sendAt)
        // The current channel name, when there is one, takes precedence over the log's
        // displayName.
        binding.name.text = BizSpaceManager.getCurrentChannelName() ?: chatLog.displayName
        binding.time.text = time

        val leverageAttachment = (chatLog.attachmentObj as? LeverageAttachment)
        val info = leverageAttachment?.leverageInfo

        // Views from the previous bind are removed before new content is built.
        binding.container.removeAllViews()
        // Carousels get no bubble background; every other kind uses the bubble drawable.
        if (info?.isCarousel() == true) {
            binding.container.setBackgroundResource(0)
        } else {
            binding.container.setBackgroundResource(R.drawable.chatroom_message_bubble_me_img_n)
        }

        leverageContentsView = null
        // 리버리지 영역
        info?.let {
            val messageSubType = it.messageSubType
            // Works on a fresh attachment built from the raw chatLog.attachment. messageSubType is
            // copied onto it from the original info, and initViewForInfo is called on the copy.
            val newAttachment = LeverageUtils.newLeverageAttachment(chatLog.attachment, true)
            newAttachment.leverageInfo?.run {
                this.messageSubType = messageSubType
                initViewForInfo(this)

                // Runs after initViewForInfo, so for a message with no buttons it hides the more
                // button that the message branch had just made visible.
                if (shouldHideMoreButton(this@run, leverageAttachment?.content)) {
                    binding.lMore.gone()
                    binding.lMore.requestLayout()
                }
            }

            if (leverageContentsView == null) {
                leverageContentsView =
                    if (isSkeletonState) {
                        LeverageType.SKELETON.getViewItem(context, newAttachment)
                    } else {
                        createLeverageContentsViewByType(newAttachment)
                    }

                // The ?: return fires only when no view item was created. bind then exits before
                // updateLayout, the click listener and the animation.
                leverageContentsView?.run {
                    onLongClickListener = onLongClickListenerForChatLog
                    buildLayout(binding.container)
                    if (newAttachment.leverageInfo?.isCarousel() == true) {
                        updateMargin(binding.time)
                        updateMargin(binding.adFooter)
                    }
                } ?: return
            }
        }

        leverageContentsView?.updateLayout(binding.container)

        // Runs after the content is built so that findViewById can reach the inflated children.
        hideEmptyMessageTextItem(info, leverageAttachment?.content)

        leverageContentsView?.setClickListener(binding.container, info?.link)
        binding.root.requestLayout()
        binding.root.invalidate()

        // Plays only on the Waiting-to-AiMessage transition. bind then leaves both states
        // unchanged, so rebinding with no new setAiUiState call plays it again.
        if (aiUiState is AiUiState.AiMessage && prevAiUiState is AiUiState.Waiting) {
            applyFadeInAnimation()
            with(VibratorUtil) { binding.root.context.doVibrate(10L) }
        }
    }

    /**
     * Must be called before bind for the transition check to see the new state.
     */
    fun setAiUiState(aiUiState: AiUiState) {
        prevAiUiState = this.aiUiState
        this.aiUiState = aiUiState
    }

    fun showOrHideDetailBtn(visible: Boolean) {
        binding.lMore.visibleOrGone(visible)
    }

    /**
     * The more button is hidden when the info is a message and the content has no buttons. Content
     * that is not a FeedContent counts as zero buttons.
     */
    private fun shouldHideMoreButton(li: LeverageInfo, content: Content?): Boolean {
        val buttonCount = (content as? FeedContent)?.buttonList?.size ?: 0
        return buttonCount == 0 && li.isMessage
    }

    /**
     * The author's URL is passed only when it is non-empty; otherwise null is passed, with
     * img_default_profile given for both drawable arguments.
     */
    private fun loadProfileImage(chatLog: ChatLog) {
        val profileImageUrl = if (chatLog.author != null && StringUtils.isNoneEmpty(chatLog.author?.profileImageUrl))
            chatLog.author?.profileImageUrl
        else
            null

        loadImage(
            binding.profile,
            profileImageUrl,
            R.drawable.img_default_profile,
            R.drawable.img_default_profile,
            true
        )
    }

    /**
     * The first matching predicate wins. For example, info that is both default type and carousel
     * takes the default branch.
     */
    private fun initViewForInfo(li: LeverageInfo) {
        when {
            li.isDefaultType() -> {
                binding.container.layoutParams.width =
                    context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(8)
                (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(12)
                (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
                // Places the time to the left of the container, aligned with its bottom.
                alignTimeToLeftOfContainer(binding)
            }

            li.isWideType -> {
                binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Places the time below the ad footer, at the bottom right of the parent.
                alignTimeUnderAdFooter(binding)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = Metrics.toPx(42)
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
                (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
                (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
            }

            li.isCarousel() -> {
                binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                alignTimeUnderAdFooter(binding)

                (binding.root.layoutParams as RecyclerView.LayoutParams).marginEnd = 0
                (binding.root.layoutParams as RecyclerView.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
            }

            li.isTemplate -> {
                binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0

                // Posts a templateMore event with absoluteAdapterPosition, but only when
                // isGentleClick allows the tap.
                binding.tvMore.setOnClickListener {
                    if (isGentleClick()) {
                        EventBus.getDefault().post(
                            ChatLogViewHolder.ChatLogViewClickEvent(
                                ChatLogViewHolder.ChatLogViewClickEvent.Type.templateMore,
                                absoluteAdapterPosition
                            )
                        )
                    }
                }
            }

            li.isWrite -> {
                binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0
                // The forward button shows only when the info is forwardable.
                binding.lForward.visibleOrGone(li.forwardable)
            }

            li.isMessage -> {
                binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0

                binding.lForward.visibleOrGone(li.forwardable)
                binding.lMore.visible()
                // The more button shows the button-info label. Tapping it posts
                // showPreviewButtonInfo and sends a tracking event, again only when isGentleClick
                // allows the tap.
                binding.tvMore.text = context.getString(R.string.message_template_button_info)
                binding.tvMore.onClick {
                    if (isGentleClick()) {
                        EventBus.getDefault().post(
                            ChatLogViewHolder.ChatLogViewClickEvent(
                                ChatLogViewHolder.ChatLogViewClickEvent.Type.showPreviewButtonInfo,
                                absoluteAdapterPosition
                            )
                        )

                        Tracker.track(MessageDetailButtonLinkInfoClickEvent)
                    }
                }
                binding.lMore.invalidate()
                binding.lMore.requestLayout()
            }

            else -> {
                binding.container.layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.bubble_width_max_with_padding)

                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginStart = 0
                (binding.container.layoutParams as RelativeLayout.LayoutParams).marginEnd = 0

                alignTimeToLeftOfContainer(binding)
                (binding.time.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(5)
                (binding.adFooter.layoutParams as RelativeLayout.LayoutParams).marginEnd = Metrics.toPx(10)
            }
        }

        // Ads show the footer, the ad title and the name. Non-ads hide the footer and title but
        // leave the name's visibility as it was.
        if (li.isAd) {
            binding.adFooter.visibility = View.VISIBLE
            binding.adTitle.visibility = View.VISIBLE
            binding.name.visibility = View.VISIBLE
        } else {
            binding.adFooter.visibility = View.GONE
            binding.adTitle.visibility = View.GONE
        }

        // Message-type info never shows the ad footer, even when it is an ad.
        if (li.isMessage)
            binding.adFooter.gone()

        binding.time.requestLayout()
        binding.adFooter.requestLayout()
        binding.container.requestLayout()
    }

    private fun createLeverageContentsViewByType(la: LeverageAttachment): LeverageViewItem? =
        LeverageType.getType(la.leverageInfo).getViewItem(context, la)

    /**
     * Applies only when shouldHideEmptyMessageTextItem is true. It hides the text item, then
     * adjusts the spacing and corners around what is left.
     */
    private fun hideEmptyMessageTextItem(li: LeverageInfo?, content: Content?) {
        if (!shouldHideEmptyMessageTextItem(li, content))
            return

        // Returns true when the view is visible.
        fun View.hideFromBtnList(): Boolean {
            return this.visibility == View.VISIBLE
        }

        binding.container.findViewById<View>(R.id.leverage_item_ti)?.gone()

        // True when at least one of the listed views exists in the container and is visible.
        val treeContainsElement = listOf(
            R.id.leverage_item_header,
            R.id.leverage_item_profile,
            R.id.leverage_item_imt,
            R.id.leverage_item_itl,
            R.id.social
        ).any { binding.container.findViewById<View>(it)?.hideFromBtnList() == true }

        // Top padding is 0 when one of those elements remains; otherwise it is
        // preview_bubble_content_padding.
        binding.container.findViewById<View>(R.id.bottom_padding_container)?.run {
            setPadding(
                paddingLeft,
                if (treeContainsElement) 0 else this@MessagePreviewLeverageViewHolder.context.resources.getDimensionPixelSize(R.dimen.preview_bubble_content_padding),
                paddingRight,
                paddingBottom
            )
        }

        // Counts only a button layout that is visible and has at least one child; a missing layout
        // counts as false.
        val buttonLayoutVisibility = (binding.container.findViewById<View>(R.id.button_layout) as? ViewGroup)?.run {
            visibility == View.VISIBLE && childCount > 0
        } ?: false
        val showIfNotEmpty = treeContainsElement || buttonLayoutVisibility

        // When no visible element or button remains and the view item is a FeedViewItem,
        // setImageLayoutCornerRound is called. It gets true and the header's isTop, which is false
        // when there is no header.
        if (!showIfNotEmpty && leverageContentsView is FeedViewItem) {
            val feedViewItem = leverageContentsView as FeedViewItem
            feedViewItem.thumbnailListLayout.setImageLayoutCornerRound(
                binding.container,
                true,
                feedViewItem,
                li,
                feedViewItem.content.header?.isTop ?: false
            )
        }
    }

    /**
     * Removes the rules that alignTimeUnderAdFooter adds, because the same layout params carry
     * over from earlier binds.
     */
    private fun alignTimeToLeftOfContainer(binding: MessagePreviewLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.BELOW)

        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.LEFT_OF, R.id.container)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.container)
    }

    /**
     * Mirrors alignTimeToLeftOfContainer: it removes that function's rules before adding its own.
     */
    private fun alignTimeUnderAdFooter(binding: MessagePreviewLeverageItemBinding) {
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.LEFT_OF)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_BOTTOM)

        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        (binding.time.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.ad_footer)
    }

    /**
     * Alpha is set to 0 before the animator starts, and the fade to full opacity lasts 300 ms.
     */
    private fun applyFadeInAnimation() {
        binding.run {
            root.alpha = 0f
            ObjectAnimator.ofFloat(root, "alpha", 0f, 1f).apply {
                duration = 300
            }.start()
        }
    }
}
