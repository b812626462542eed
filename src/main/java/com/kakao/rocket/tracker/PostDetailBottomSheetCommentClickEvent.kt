package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Comment meta mirrors the other comment events. profileId is stringified for the channel provider
 * id.
 */
data class PostDetailBottomSheetCommentClickEvent(val commentId: String, val profileId: Long): Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_클릭",
    eventMeta = Meta.Builder().id(commentId).type("소식댓글").channelProviderId(profileId.toString()).providerType("채널").build()
)
