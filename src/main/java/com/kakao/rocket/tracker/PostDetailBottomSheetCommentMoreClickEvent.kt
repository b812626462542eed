package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Comment-level event. menuName is the only prop, so the chosen menu item travels there rather
 * than in meta.
 */
data class PostDetailBottomSheetCommentMoreClickEvent(val commentId: String, val profileId: Long, val menuName: String): Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_더보기_클릭",
    customProps = mapOf(
        "소식_댓글_더보기_항목" to menuName
    ),
    eventMeta = Meta.Builder()
        .id(commentId).type("소식댓글").channelProviderId(profileId.toString()).providerType("채널").build()
)
