/*
 * Models the rows of a sub-playlist as a closed set of two kinds: a Change entry with its own
 * display fields, and a Video entry wrapping a list model.
 */
package com.kakao.tv.sis.bridge.viewer.list.original.playlist

import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData

internal sealed class SubPlaylistItem {
    data class Change(
        val name: String,
        val thumbnailUrl: String,
        val openClipCount: Int,
        val id: Long,
        val videoTitle: String,
        val isPrev: Boolean,
        val adultThumbnail: Boolean
    ) : SubPlaylistItem()
    /**
     * Delegates every VideoListUiModel member to the wrapped video, so a Video row can be passed
     * wherever that interface is expected.
     */
    data class Video(val video: VideoListUiModel) : SubPlaylistItem(), VideoListUiModel by video
}
