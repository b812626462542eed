package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Its meta is built exactly as in PostDetailBottomSheetCommentLikeClickEvent; only the action name differs.
 */
data class PostDetailBottomSheetCommentReplyWriteClickEvent(
    val commentId: String,
    val profileId: Long
) : Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_답글쓰기_클릭",
    eventMeta = Meta.Builder()
        .id(commentId)
        .type("소식댓글")
        .channelProviderId(profileId.toString())
        .providerType("채널")
        .build()
)
