/*
 * Holds a related-clip listing; every field except commonFeedbackData has a default, and the
 * generated adapter relies on those defaults.
 */
package com.kakao.tv.player.model.relate

import com.kakao.tv.player.model.impression.ClipLink
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelateClipLinks(
    val list: List<ClipLink>? = null,
    val isHasMore: Boolean = false,
    val commonFeedbackData: FeedbackData?,
    val extra: Extra? = null
)
