/*
 * Wraps a VideoUiModel for display in a list, adding a playing flag, a channel-name visibility
 * flag, a mutable list position and drawable badges derived from the live state. Both companion
 * factories return the private Impl: one converts a VideoMeta through VideoUiModel.of first, the
 * other wraps an existing VideoUiModel. Impl forwards every VideoUiModel member to the wrapped
 * model by delegation.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.R
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData

@Suppress("EqualsOrHashCode")
interface VideoListUiModel : VideoUiModel {
    var listIdx: Int
    val thumbBadge: Int?
    val indicatorBadge: Int?
    val isPlaying: Boolean
    val visibleChannelName: Boolean

    override fun equals(other: Any?): Boolean

    companion object {
        fun of(meta: VideoMeta, isPlaying: Boolean, visibleChannelName: Boolean = false): VideoListUiModel =
            of(VideoUiModel.of(meta), isPlaying = isPlaying, visibleChannelName = visibleChannelName)

        fun of(uiModel: VideoUiModel, isPlaying: Boolean, visibleChannelName: Boolean = false): VideoListUiModel =
            Impl(uiModel, isPlaying, visibleChannelName)
    }

    private data class Impl(
        val video: VideoUiModel,
        override val isPlaying: Boolean,
        override val visibleChannelName: Boolean,
    ) : VideoListUiModel, VideoUiModel by video {
        /**
         * Seeded once from the wrapped model's playlistIndex and then stored separately, so
         * reassigning it leaves the wrapped model unchanged and does not affect equals.
         */
        override var listIdx: Int = video.playlistIndex

        override val thumbBadge: Int?
            get() = when {
                isLive -> R.drawable.ktv_ic_live_s
                wasLive -> R.drawable.ktv_ic_live_replay_s
                else -> null
            }

        override val indicatorBadge: Int?
            get() = when {
                isLive -> R.drawable.ktv_ic_live_view
                else -> null
            }

        /**
         * Equality covers only the wrapped model and the two flags; listIdx and the derived badges
         * are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Impl) return false

            if (video != other.video) return false
            if (isPlaying != other.isPlaying) return false
            if (visibleChannelName != other.visibleChannelName) return false

            return true
        }
    }
}
