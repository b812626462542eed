/*
 * Holds one video entry's display data; the generated adapter requires the seven non-null
 * properties and lets episodeTitle, isFullVod and feedbackData be absent.
 */
package com.kakao.tv.player.model

import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLink(
    val title: String,
    val episodeTitle: String?,
    val videoType: VideoType,
    val videoId: String,
    val videoUrl: String,
    val thumbnailUrl: String,
    val durationText: String,
    val isFullVod: Boolean?,
    val feedbackData: FeedbackData?
)
