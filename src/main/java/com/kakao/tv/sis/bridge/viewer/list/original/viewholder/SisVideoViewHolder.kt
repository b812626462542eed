package com.kakao.tv.sis.bridge.viewer.list.original.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.statistics.Pct
import com.kakao.tv.player.statistics.Statistics
import com.kakao.tv.player.statistics.Toros
import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.sis.R
import com.kakao.tv.sis.binding.bindImageResource
import com.kakao.tv.sis.binding.bindText
import com.kakao.tv.sis.binding.bindVideoPlayingInfo
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.databinding.KtvSisViewholderVideoBinding
import com.kakao.tv.sis.extension.replaceToNoBreak
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.tool.util.L

/**
 * Binds one video row; statExtractor builds the Statistics for each bound item, so the caller
 * chooses the tracking values.
 */
internal class SisVideoViewHolder(
    private val binding: KtvSisViewholderVideoBinding,
    private val listener: Listener,
    private val enableFullBadge: Boolean = true,
    private val statExtractor: (VideoListUiModel) -> Statistics
) : SisListViewHolder(binding.root) {

    interface Listener {
        fun onClickVideoForPlay(
            stat: Statistics?,
            video: VideoUiModel?
        )
    }

    /**
     * Lazy, so the dimension is read once per holder on first use in bind.
     */
    private val badgeMargin by lazy {
        itemView.resources.getDimension(R.dimen.ktv_title_badge_margin_s)
    }
    private var data: SisListItem.Video? = null
    /**
     * Kept from the latest bind so the click handler in init reports the stat for the item
     * currently shown.
     */
    private var stat: Statistics? = null

    init {
        // The click listener is set once and reads data and stat at click time; before any bind
        // both are null and are passed as null.
        binding.container.clickWithDebounceFirst {
            listener.onClickVideoForPlay(stat, data)
        }
    }

    override fun bind(data: SisListItem) {
        if (data !is SisListItem.Video) return
        this.data = data
        this.stat = statExtractor(data)

        // The playing row gets a faint tinted background; the others get a transparent one, which
        // clears the tint when a recycled holder is rebound.
        binding.container.background = when (data.isPlaying) {
            true -> AppCompatResources.getDrawable(binding.root.context, R.color.sis_0fffffff)
            else -> AppCompatResources.getDrawable(
                binding.root.context,
                com.kakao.tv.player.R.color.transparent
            )
        }

        binding.ktvImageThumbBadge.bindImageResource(data.thumbBadge)

        binding.textIndicator.apply {
            text = data.indicatorText
            // The duration text is hidden for live items and whenever visibleDuration is false,
            // even if indicatorText is set.
            isGone = data.visibleDuration.not() || data.isLive
        }

        binding.textChannelName.apply {
            text = data.channelName
            isVisible = data.visibleChannelName
        }

        binding.textPlayCount.bindVideoPlayingInfo(data)

        // The foreground is always set to one of two shapes, so a recycled holder never keeps the
        // playing outline.
        binding.cover.foreground = if (data.isPlaying) {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ktv_sis_shape_play_list_video_playing
            )
        } else {
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ktv_sis_shape_play_list_video_idle
            )
        }

        // The thumbnail URL is built at the fixed C465x261 size and takes adultThumbnail into
        // account; load errors are only logged.
        binding.imageThumbnail.loadImage(
            ImageUtil.makeAlvoloThumbnail(
                data.thumbnailUrl,
                "C465x261",
                data.adultThumbnail
            )
        ) {
            L.e(it)
        }

        binding.textTitle.bindText(
            data.title.replaceToNoBreak(),
            if (enableFullBadge && data.isFullVod) {
                com.kakao.tv.player.R.drawable.ktv_ic_full_s
            } else {
                0
            },
            badgeMargin
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: Listener
        ): SisVideoViewHolder {
            // The default extractor sends Pct playlist_live when the channel name is hidden and
            // recommend_video otherwise; Toros is fixed to the recommendation-list click event.
            return SisVideoViewHolder(
                binding = KtvSisViewholderVideoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener = listener,
                statExtractor = {
                    Statistics(
                        Pct(
                            if (it.visibleChannelName.not()) {
                                "playlist_live"
                            } else {
                                "recommend_video"
                            }
                        ),
                        Toros(
                            "listing",
                            "전용 뷰어 > 추천 리스트 클릭",
                            "recommend_video"
                        )
                    )
                }
            )
        }
    }
}
