/*
 * Shows one video card in a sub playlist, with duration or live state, play count, thumbnail,
 * playing highlight and title. Taps are forwarded to a listener together with fixed statistics.
 * The factory builds a new Statistics value for each holder, init attaches the debounced click
 * handler once, and bind stores the Video item that later taps pass on.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.kakao.tv.player.model.VideoUiModel
import com.kakao.tv.player.statistics.Pct
import com.kakao.tv.player.statistics.Statistics
import com.kakao.tv.player.statistics.Toros
import com.kakao.tv.player.utils.ImageUtil
import com.kakao.tv.sis.R
import com.kakao.tv.sis.binding.bindText
import com.kakao.tv.sis.binding.bindVideoPlayingInfo
import com.kakao.tv.sis.databinding.KtvSisViewholderSubPlaylistVideoBinding
import com.kakao.tv.sis.extension.replaceToNoBreak
import com.kakao.tv.player.utils.clickWithDebounceFirst

internal class SisSubPlaylistVideoViewHolder private constructor(
    private val binding: KtvSisViewholderSubPlaylistVideoBinding,
    private val stat: Statistics,
    private val listener: Listener
) : RelatedPlaylistViewHolder(binding.root) {

    /**
     * Stays null until a Video item is bound; unlike the change card, a tap before that still
     * calls the listener, passing null.
     */
    private var data: SubPlaylistItem.Video? = null

    init {
        with(binding) {
            container.clickWithDebounceFirst {
                // data is passed as a VideoUiModel, so SubPlaylistItem.Video must be a subtype of
                // it.
                listener.onClickVideoForPlay(stat, data)
            }
        }
    }

    override fun bind(data: SubPlaylistItem) {
        val binding = binding

        // A Change item is ignored, leaving the previous contents in place.
        when (data) {
            is SubPlaylistItem.Change -> Unit
            is SubPlaylistItem.Video -> {
                this.data = data

                with(binding) {
                    // 재생 정보 / duration
                    textDuration.bindText(data.indicatorText, data.indicatorBadge ?: 0)
                    textDuration.isVisible = data.visibleDuration

                    imageLive.isGone = !data.isLive

                    // 플레이 카운트 정보
                    textPlayCount.bindVideoPlayingInfo(data)

                    // 썸네일
                    imageThumbnail.loadImage(
                        url = ImageUtil.makeAlvoloThumbnail(
                            url = data.thumbnailUrl,
                            profile = "C465x261",
                            adultThumbnail = data.adultThumbnail
                        )
                    )

                    // 선택된 재생 영상 백그라운드 처리
                    cover.foreground = if (data.isPlaying) {
                        // A playing video gets an overlay drawable as its foreground; other videos
                        // clear it to null. Because holders are recycled, a card would otherwise
                        // keep the highlight from an earlier item.
                        ContextCompat.getDrawable(itemView.context, R.drawable.ktv_sis_shape_play_list_video_playing)
                    } else {
                        null
                    }

                    // 제목
                    textTitle.text = data.title.replaceToNoBreak()
                }
            }
        }
    }

    internal interface Listener {
        fun onClickVideoForPlay(stat: Statistics?, video: VideoUiModel?)
    }

    companion object {

        fun create(
            parent: ViewGroup,
            listener: Listener
        ) = SisSubPlaylistVideoViewHolder(
            binding = KtvSisViewholderSubPlaylistVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            stat = Statistics(
                pct = Pct(section = "playlist_sub"),
                toros = Toros("hotclip", "전용 뷰어 > 핫클립 리스트 클릭", "recommend_video")
            ),
            listener = listener
        )
    }
}
