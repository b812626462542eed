/*
 * Renders the header row of a program list: title with badge, play count or reservation label,
 * date, synopsis with time links, a list of links, the channel profile, and the like, comment,
 * chat, share and alarm buttons. `create` inflates the view, `init` wires every button to the
 * `Listener` and keeps an overlay on the channel image, and `bind` moves the LiveData observers
 * from the previous item to the new one before filling the views. The field `data` holds the bound
 * item and `enableFold` holds whether folding is allowed. Click handlers read both fields, so they
 * do nothing before the first `bind`. The fold state lives on the item's `isUnfolded`, so it
 * survives rebinding.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod.getInstance
import android.view.LayoutInflater.from
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable
import com.kakao.tv.sis.R.color.sis_original_header_detail_text
import com.kakao.tv.sis.R.dimen.ktv_title_badge_margin
import com.kakao.tv.sis.R.drawable.ktv_sis_header_profile_overlay
import com.kakao.tv.sis.R.drawable.ktv_sis_profile_error_image
import com.kakao.tv.sis.R.string.ktv_sis_comments_guide
import com.kakao.tv.sis.R.string.sis_original_header_reserved
import com.kakao.tv.sis.R.string.sis_original_video_paid
import com.kakao.tv.sis.R.string.sis_video_list_item_play_count
import com.kakao.tv.sis.binding.bindAlarm
import com.kakao.tv.sis.binding.bindIsLike
import com.kakao.tv.sis.binding.bindText
import com.kakao.tv.sis.binding.shortFormText
import com.kakao.tv.sis.binding.timeLinkText
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.original.comment.LinkTimeListener
import com.kakao.tv.sis.databinding.KtvSisViewLinkBinding
import com.kakao.tv.sis.databinding.KtvSisViewholderHeaderBinding
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.SisChannel
import com.kakao.tv.sis.extension.afterMeasured
import com.kakao.tv.sis.extension.computeLineCount
import com.kakao.tv.sis.extension.toLiveDateString
import com.kakao.tv.sis.extension.toVodDateString
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.sis.utils.getDp
import com.kakao.tv.player.utils.gone
import com.kakao.tv.sis.utils.setVisible
import com.kakao.tv.player.utils.visible
import com.kakao.tv.sis.widget.GuidePopup
import com.kakao.tv.tool.util.L

/**
 * The constructor is private, so instances come only from `create`, which inflates the matching
 * binding.
 */
internal class SisHeaderViewHolder private constructor(
    private val binding: KtvSisViewholderHeaderBinding,
    private val listener: Listener
) : SisListViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, listener: Listener): SisHeaderViewHolder {
            // The view is inflated with attachToRoot false because the RecyclerView attaches item
            // views itself.
            val binding = KtvSisViewholderHeaderBinding.inflate(from(parent.context), parent, false)
            return SisHeaderViewHolder(binding, listener)
        }
    }

    /**
     * This stays null until the first `bind`, and the click handlers skip their listener calls
     * while it is null.
     */
    private var data: SisListItem.Header? = null

    /**
     * `bind` sets this after measuring the title, and it decides whether tapping the title box
     * toggles folding.
     */
    private var enableFold = false

    /**
     * The drawable is loaded once per holder. If it is null, the layout listener adds no overlay.
     */
    private val profileCoverDrawable: Drawable? = getDrawable(binding.root.context, ktv_sis_header_profile_overlay)

    /**
     * The popup is built lazily, only when the first item asking for the comment guide is bound.
     */
    private val guidePopup: GuidePopup by lazy {
        GuidePopup(itemView.context, itemView.context.getString(ktv_sis_comments_guide))
    }

    init {
        binding.apply {
            textSynopsis.apply {
                // LinkMovementMethod makes the clickable spans that `timeLinkText` puts in the
                // synopsis respond to taps.
                setLinksClickable(true)
                movementMethod = getInstance()
            }
            imageChannel.apply {
                defaultImage = ktv_sis_profile_error_image
                failedImageResource = ktv_sis_profile_error_image
            }
            buttonLike.clickWithDebounceFirst { listener.onClickLike() }
            buttonComment.clickWithDebounceFirst { listener.openComment() }
            buttonChannel.clickWithDebounceFirst {
                data?.let { listener.onClickProgramHome(it) }
            }
            buttonChat.clickWithDebounceFirst { listener.onClickLiveChat() }
            buttonShare.clickWithDebounceFirst { listener.onClickShare() }
            buttonAlarm.clickWithDebounceFirst { data?.let { listener.onClickAlarm(it) } }
            buttonTitleBox.clickWithDebounceFirst {
                // The title box does nothing when folding is disabled. Otherwise the item's state
                // is flipped first, so the listener and `onChangedUnfold` both see the new value.
                if (enableFold) {
                    data?.let {
                        it.isUnfolded = !it.isUnfolded
                        listener.onClickUnfold(it.isUnfolded)
                        onChangedUnfold(it.isUnfolded)
                    }
                }
            }
            // Keep the profile overlay sized to the channel image
            imageChannel.addOnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
                if ((r - l == or - ol) && (b - t == ob - ot)) return@addOnLayoutChangeListener
                // The overlay bounds follow the image's laid-out size, for example l=0, r=48, t=0,
                // b=48 gives Rect(0, 0, 48, 48). Clearing first keeps only one copy of the
                // drawable in the overlay.
                profileCoverDrawable?.let {
                    it.bounds = Rect(0, 0, r - l, b - t)
                    with(v.overlay) {
                        clear()
                        add(it)
                    }
                }
            }
        }
    }

    override fun bind(item: SisListItem) {
        binding.apply {
            if (item !is SisListItem.Header) return
            // The observers are detached from the previously bound item, so that item's LiveData
            // updates stop reaching this recycled holder.
            data?.let { old ->
                old.isLike.removeObserver(this@SisHeaderViewHolder::onChangedIsLike)
                old.likeCount.removeObserver(this@SisHeaderViewHolder::onChangedLikeCount)
                old.commentCount.removeObserver(this@SisHeaderViewHolder::onChangedCommentCount)
                old.commentIsAvailable.removeObserver(this@SisHeaderViewHolder::onChangedCommentIsAvailable)
            }
            data = item
            // The line count needs a measured width, so it runs after layout. A title wrapping
            // past one line or a non-blank synopsis enables folding. A one-line title with a blank
            // synopsis disables it and forces the collapsed look without changing
            // `item.isUnfolded`.
            textTitle.afterMeasured {
                val line = textTitle.computeLineCount(item.title)
                setEnableFold(line > 1 || item.synopsis.isNotBlank())
                if(!enableFold)  onChangedUnfold(false)
            }
            val badgeMargin = itemView.resources.getDimension(ktv_title_badge_margin)
            textTitle.bindText(item.title, item.getBadge(), badgeMargin)
            item.isLike.removeObserver(this@SisHeaderViewHolder::onChangedIsLike)
            item.isLike.observe(lifecycleOwner, this@SisHeaderViewHolder::onChangedIsLike)
            item.likeCount.removeObserver(this@SisHeaderViewHolder::onChangedLikeCount)
            item.likeCount.observe(lifecycleOwner, this@SisHeaderViewHolder::onChangedLikeCount)
            item.commentCount.removeObserver(this@SisHeaderViewHolder::onChangedCommentCount)
            item.commentCount.observe(lifecycleOwner, this@SisHeaderViewHolder::onChangedCommentCount)
            item.commentIsAvailable.removeObserver(this@SisHeaderViewHolder::onChangedCommentIsAvailable)
            item.commentIsAvailable.observe(lifecycleOwner, this@SisHeaderViewHolder::onChangedCommentIsAvailable)
            buttonChat.visibility = if (item.visibleChat) View.VISIBLE else View.GONE
            buttonAlarm.bindAlarm(item)

            // A reserved item shows only the reserved label, and the divider and date are hidden.
            // Otherwise a free item shows its play count and a paid one shows the paid label. The
            // date format then depends on whether the item is live.
            if (item.isReserved) {
                textPlayCount.text = itemView.context.getString(sis_original_header_reserved)
                textPlayCount.setTextColor(ContextCompat.getColor(itemView.context, sis_original_header_detail_text))
                divider.gone()
                textDate.gone()
            } else {
                if (item.isFree) {
                    textPlayCount.text = itemView.context.getString(sis_video_list_item_play_count, item.playCountText)
                    textPlayCount.setTextColor(ContextCompat.getColor(itemView.context, sis_original_header_detail_text))
                } else {
                    textPlayCount.text = itemView.context.getString(sis_original_video_paid)
                    textPlayCount.setTextColor(ContextCompat.getColor(itemView.context, sis_original_header_detail_text))
                }
                textDate.text = if (item.isLive) {
                    item.premiereTime.toLiveDateString()
                } else {
                    item.premiereTime.toVodDateString(itemView.context.resources)
                }
                divider.visible()
                textDate.visible()
            }
            // The synopsis and links must be set before `onChangedUnfold`, because it reads the
            // synopsis text and the link count to decide their visibility.
            textSynopsis.timeLinkText(item.synopsis, listener.getLinkTimeListener())
            setLinks(item.linkList)
            setupTalkChannelView(item.channel)
            // This applies the stored fold state right away. The measuring callback above may
            // later force the collapsed look.
            onChangedUnfold(item.isUnfolded)
            // The flag is cleared so the guide shows once per item. `post` waits until the button
            // is laid out, then anchors the popup at half the width of the button's left compound
            // drawable, for example 12 for a 24-pixel icon.
            if (item.showPopupGuide) {
                item.showPopupGuide = false
                binding.buttonComment.post {
                    guidePopup.show(
                        binding.buttonComment,
                        binding.buttonComment.compoundDrawables[0].bounds.width() / 2
                    )
                }
            }
        }
    }

    fun onChangedCommentCount(count: Long) {
        // The count text uses the bound item's `commentTitleId`, and null is passed when no item
        // is bound.
        binding.buttonComment.shortFormText(count, data?.commentTitleId)
    }

    fun onChangedCommentIsAvailable(available: Boolean) {
        binding.buttonComment.visibility = if (available) View.VISIBLE else View.GONE
    }

    /**
     * `liked` may be null, and it is passed on unchanged to `bindIsLike`.
     */
    fun onChangedIsLike(liked: Boolean?) {
        binding.buttonLike.bindIsLike(liked)
    }

    fun onChangedLikeCount(count: Long) {
        // This is formatted like the comment count, but with the item's `likeTitleId`.
        binding.buttonLike.shortFormText(count, data?.likeTitleId)
    }

    /**
     * When collapsed, the title is limited to one line and the synopsis and links are hidden. When
     * expanded, each of them shows only if it has content.
     */
    fun onChangedUnfold(unfolded: Boolean) {
        binding.run {
            buttonToggle.isSelected = unfolded
            textTitle.maxLines = if (unfolded) Integer.MAX_VALUE else 1
            textSynopsis.setVisible(!textSynopsis.text.isNullOrEmpty() && unfolded)
            containerLinks.setVisible(containerLinks.childCount > 0 && unfolded)
        }
    }

    /**
     * The toggle arrow is shown only while folding is enabled.
     */
    fun setEnableFold(value: Boolean) {
        enableFold = value
        binding.buttonToggle.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setLinks(list: List<SisListItem.Header.Link>) {
        // The container is emptied first, so rebinding never stacks the links of the previous
        // item.
        binding.containerLinks.removeAllViews()
        val inflater = from(itemView.context)
        list.forEach { link ->
            val child = KtvSisViewLinkBinding.inflate(inflater, null, false)
            child.textLinkList.apply {
                text = link.title
                clickWithDebounceFirst {
                    listener?.onClickLink(link.url)
                }
                // The child count is read before this link is added, so the first link gets no top
                // padding and each later one gets 6dp.
                val padding = if (binding.containerLinks.childCount > 0) {
                    getDp(itemView.context, 6f)
                } else {
                    0f
                }
                setPadding(0, padding.toInt(), 0, 0)
            }
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            binding.containerLinks.addView(child.root, params)
        }
    }

    private fun setupTalkChannelView(channel: SisChannel?) {
        binding.run {
            // Image load failures are only logged, and the view falls back to the error image set
            // in `init`.
            imageChannel.loadImage(channel?.profileImageUrl, false) { L.e(it) }
            textChannelName.text = channel?.title
            // If the channel or its alarm is null, the comparison is still true, so the alarm
            // button is shown selected. Only an explicit OFF mode leaves it unselected.
            val isAlarm = channel?.channelAlarm?.mode != ChannelAlarm.Mode.OFF
            buttonAlarm.isSelected = isAlarm
        }
    }

    /**
     * Callbacks the host provides. Only the alarm and program-home clicks receive the header item,
     * and link clicks receive the link's URL.
     */
    interface Listener {
        fun onClickLike()
        fun openComment()
        fun onClickLiveChat()
        fun onClickShare()
        fun onClickAlarm(item: SisListItem.Header)
        fun onClickProgramHome(item: SisListItem.Header)
        fun onClickLink(uri: String)
        fun onClickUnfold(isUnfolded: Boolean)
        fun getLinkTimeListener(): LinkTimeListener
    }
}
