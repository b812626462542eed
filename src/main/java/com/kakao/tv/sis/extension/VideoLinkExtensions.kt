/*
 * Turns a VideoLink into a SisNextVideoItem with a heading string read through KakaoTVSDK's
 * application context, the episode title or else the title, the thumbnail, the video type and the
 * id.
 */
package com.kakao.tv.sis.extension

import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.model.VideoLink
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.SisNextVideoItem

internal fun VideoLink.toNextItem() =
    SisNextVideoItem(
        KakaoTVSDK.applicationContext.getString(R.string.sis_finish_view_next_video),
        episodeTitle ?: title, thumbnailUrl, videoType, videoId
    )
