/*
 * Holds one upcoming video's header, title, optional thumbnail URL, video type, link id and
 * optional feedback data.
 */
package com.kakao.tv.sis.bridge.viewer

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData

data class SisNextVideoItem(
    val header: String,
    val title: String,
    val thumbnailUrl: String?,
    val videoType: VideoType,
    val linkId: String,
    val feedBackData: FeedbackData? = null,
)
