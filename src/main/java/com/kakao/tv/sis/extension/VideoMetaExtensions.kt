/*
 * Builds list models from VideoMeta and adjusts the header's program link for the Cbt phase.
 * toHeaderItem packs the meta, the channel and the login state together with new MutableLiveData
 * seeded from the like flag and like count. The comment availability and comment count LiveData
 * are passed in and stay with the caller that updates them.
 */
package com.kakao.tv.sis.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoListUiModel
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.bridge.viewer.list.original.playlist.SubPlaylistItem
import com.kakao.tv.sis.domain.model.SisChannel

internal fun SisListItem.Header.programUrl(): String {
    val programUrl = programUrl
    // In the Cbt phase, every "beta-" substring in the URL is replaced, so a host starting
    // "beta-tv" becomes "cbt-tv"; other phases return the URL unchanged.
    return if (KakaoTVSDK.config.phase == KakaoTVSDK.Phase.Cbt) {
        /**
         * Replace hostname(beta-* -> cbt-*) to support cbt environment
         */
        programUrl.replace("beta-", "cbt-")
    } else {
        programUrl
    }
}

/**
 * VideoMeta를 [SisListItem.Header]로 변환
 */
internal fun VideoMeta.toHeaderItem(
    channel: SisChannel?,
    isLogin: Boolean,
    commentIsAvailable: LiveData<Boolean>,
    commentCount: LiveData<Long>
): SisListItem.Header = SisListItem.Header(
    this,
    channel,
    isLogin,
    MutableLiveData(like?.checkLike ?: false),
    MutableLiveData(likeCount),
    commentIsAvailable,
    commentCount,
    false
)

/**
 * Wraps the meta as a sub-playlist video row, where isPlaying marks it as the current entry.
 */
internal fun VideoMeta.toSubPlaylistItem(isPlaying: Boolean) =
    SubPlaylistItem.Video(VideoListUiModel.of(this, isPlaying))
