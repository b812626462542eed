package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Its meta is the same as in the comment like and reply write events; only the action name differs.
 */
data class PostDetailBottomSheetCommentRepliesExpandClickEvent(
    val commentId: String,
    val profileId: Long
) : Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_답글펼치기_클릭",
    eventMeta = Meta.Builder()
        .id(commentId)
        .type("소식댓글")
        .channelProviderId(profileId.toString())
        .providerType("채널")
        .build()
)
