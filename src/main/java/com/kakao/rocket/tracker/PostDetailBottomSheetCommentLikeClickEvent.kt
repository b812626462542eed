package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The meta id is the comment id, and profileId is sent as a decimal string, for example 42L
 * becomes "42".
 */
data class PostDetailBottomSheetCommentLikeClickEvent(
    val commentId: String,
    val profileId: Long
) : Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_좋아요_클릭",
    eventMeta = Meta.Builder()
        .id(commentId)
        .type("소식댓글")
        .channelProviderId(profileId.toString())
        .providerType("채널")
        .build()
)
