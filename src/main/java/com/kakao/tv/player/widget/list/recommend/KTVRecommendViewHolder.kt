/*
 * Renders one recommended video per row in two layout families: a compact normal row, and a
 * full-size row that adds a paid-or-view-count line. Each holder stores the last bound item, so
 * the click handler registered once in init reports whatever item the row currently shows and does
 * nothing before the first bind. The full family takes its top padding from a dimension chosen by
 * its Finish or Recommend subclass, and sizes its container once at creation to the item height
 * plus that padding. Every bind resets the play-state frame, thumbnail, optional badge, title,
 * accessibility text and duration label, so reused holders keep nothing from their earlier item.
 */
package com.kakao.tv.player.widget.list.recommend

import android.view.View
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.recyclerview.widget.RecyclerView
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerRecommendItemFullViewholderBinding
import com.kakao.tv.player.databinding.KtvPlayerRecommendItemNormalViewholderBinding
import com.kakao.tv.player.extension.setPaddingTop
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.utils.AccessibilityUtils
import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.widget.VideoTitleBuilder
import com.kakao.tv.tool.format.ShortNumberFormat

/**
 * The adapter creates subclasses of this and calls onBind once per bound position.
 */
abstract class KTVRecommendViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun onBind(item: VideoListUiModel)

    class Normal(
        private val binding: KtvPlayerRecommendItemNormalViewholderBinding,
        private val listener: KTVRecommendListAdapter.Listener?
    ) : KTVRecommendViewHolder(binding.root) {

        // Null until the first onBind. The click handler reads it at click time, so a recycled
        // holder reports its newest item.
        private var item: VideoListUiModel? = null

        init {
            // Registered once per holder rather than per bind, so rebinding never adds more
            // handlers.
            itemView.clickWithDebounceFirst {
                item?.let { listener?.onClickRecommendItem(it) }
            }
        }

        override fun onBind(item: VideoListUiModel) {
            this.item = item
            // One of the two drawables is set on every bind, so a recycled holder drops the frame
            // of its earlier item.
            binding.containerThumbnail.foreground = ContextCompat.getDrawable(
                itemView.context,
                if (item.isPlaying) R.drawable.ktv_shape_play_list_video_playing_round else R.drawable.ktv_shape_play_list_video_idle_round
            )

            // The thumbnail address comes from ImageUtil.makeAlvoloThumbnail with the fixed
            // "C399x225" spec and the item's adult-thumbnail flag.
            binding.kakaotvRecommendThumbImage.loadImage(
                ImageUtil.makeAlvoloThumbnail(
                    item.thumbnailUrl,
                    "C399x225",
                    item.adultThumbnail
                )
            )
            val badgeRes = item.thumbBadge
            // thumbBadge is a drawable resource id. The badge view is hidden when it is null and
            // shown otherwise, so a reused holder never keeps a previous badge.
            if (badgeRes == null) {
                binding.ktvImageThumbBadge.visibility = View.GONE
            } else {
                binding.ktvImageThumbBadge.visibility = View.VISIBLE
                binding.ktvImageThumbBadge.setImageResource(badgeRes)
            }

            binding.kakaotvRecommendTitleText.apply {
                // Rebuilt on each bind from the title, the isFullVod flag and a pixel margin read
                // from resources, with ktv_ic_full_s passed as the full icon.
                text = VideoTitleBuilder(
                    this.context,
                    item.title,
                    item.isFullVod,
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.controller_full_badge_list_margin)
                ).fullIcon(R.drawable.ktv_ic_full_s).build()
            }

            binding.root.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(
                binding.root.context,
                item.title
            )

            // The label is hidden for live items, but its text is assigned either way.
            binding.ktvTextNextPlayDuration.visibility = if (!item.isLive) View.VISIBLE else View.GONE
            binding.ktvTextNextPlayDuration.text = item.indicatorText
        }
    }

    /**
     * Base for the full-size layout. The two subclasses differ only in the dimension that drives
     * top padding.
     */
    abstract class Full(
        private val binding: KtvPlayerRecommendItemFullViewholderBinding,
        private val listener: KTVRecommendListAdapter.Listener?,
        @DimenRes private val paddingTopRes: Int,
    ) : KTVRecommendViewHolder(binding.root) {
        private var item: VideoListUiModel? = null

        class Finish(
            binding: KtvPlayerRecommendItemFullViewholderBinding,
            listener: KTVRecommendListAdapter.Listener?
        ) : Full(
            binding, listener,R.dimen.completion_recycler_view_full_padding_top
        )

        class Recommend(
            binding: KtvPlayerRecommendItemFullViewholderBinding,
            listener: KTVRecommendListAdapter.Listener?
        ) : Full(
            binding, listener,
            R.dimen.controller_related_view_full_padding_top
        )

        /**
         * paddingTopRes is a constructor property, so it is already assigned when this base init
         * runs, even though Finish and Recommend pass it up from their own constructors.
         */
        init {
            itemView.clickWithDebounceFirst {
                item?.let { listener?.onClickRecommendItem(it) }
            }

            binding.container.setPaddingTop(
                itemView.context.resources.getDimensionPixelOffset(paddingTopRes)
            )

            /**
             * The height is fixed once here, not per bind. For example, a 200px item height plus
             * 40px padding gives a 240px container, so the padding extends the item instead of
             * shrinking its content.
             */
            binding.container.layoutParams.height =
                itemView.context.resources.getDimensionPixelOffset(R.dimen.completion_recommend_item_height_full) + itemView.context.resources.getDimensionPixelOffset(
                    paddingTopRes
                )
        }

        override fun onBind(item: VideoListUiModel) {
            this.item = item
            binding.containerThumbnail.foreground = ContextCompat.getDrawable(
                itemView.context,
                if (item.isPlaying)
                    R.drawable.ktv_shape_play_list_video_playing_round
                else R.drawable.ktv_shape_play_list_video_idle_round
            )

            binding.kakaotvRecommendThumbImage.loadImage(
                ImageUtil.makeAlvoloThumbnail(
                    item.thumbnailUrl,
                    "C399x225",
                    item.adultThumbnail
                )
            )
            val badgeRes = item.thumbBadge
            if (badgeRes == null) {
                binding.ktvImageThumbBadge.visibility = View.GONE
            } else {
                binding.ktvImageThumbBadge.visibility = View.VISIBLE
                binding.ktvImageThumbBadge.setImageResource(badgeRes)
            }

            binding.kakaotvRecommendTitleText.apply {
                text = VideoTitleBuilder(
                    this.context,
                    item.title,
                    item.isFullVod,
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.controller_full_badge_list_margin)
                ).fullIcon(R.drawable.ktv_ic_full_s).build()
            }

            binding.root.contentDescription = AccessibilityUtils.getAccessibilityButtonDescription(
                binding.root.context,
                item.title
            )

            binding.ktvTextNextPlayDuration.visibility = if (!item.isLive) View.VISIBLE else View.GONE
            binding.ktvTextNextPlayDuration.text = item.indicatorText

            // Paid items get a spanned line: the pay label in the play-count color, then, if
            // preReleaseText is not blank, a bullet separator and that text in the paid color.
            // Free items get plain text with the shortened view count.
            binding.ktvTextPlayCount.text = if (!item.isFree) {
                buildSpannedString {
                    color(
                        ContextCompat.getColor(itemView.context, R.color.ktv_finish_view_playcount_text_color)
                    ) {
                        append(itemView.context.getString(R.string.kakaotv_completion_pay))
                    }
                    if (item.preReleaseText.isNotBlank()) {
                        append(" \u2022 ")
                        color(
                            ContextCompat.getColor(itemView.context, R.color.ktv_finish_view_paid_text_color)
                        ) {
                            append(item.preReleaseText)
                        }
                    }
                }
            } else {
                // Only this branch sets a base text color. In the paid branch the colors come from
                // spans, and the unspanned separator uses whatever base color the view already
                // has.
                binding.ktvTextPlayCount.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.ktv_finish_view_playcount_text_color)
                )
                // ShortNumberFormat, obtained with this context, shortens viewCount before it
                // fills the string's placeholder.
                itemView.context.getString(
                    R.string.kakaotv_completion_play_view,
                    ShortNumberFormat.getInstance(itemView.context).format(item.viewCount)
                )
            }
        }
    }
}
