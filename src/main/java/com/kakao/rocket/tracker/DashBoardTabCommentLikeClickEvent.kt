package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta identifies the comment itself; profileId fills the channel provider field.
 */
data class DashBoardTabCommentLikeClickEvent(
    val commentId: String,
    val profileId: String,
) : Action(
    page = DashBoardPage,
    actionName = "댓글_좋아요_클릭",
    clickLayers = listOf("댓글_영역"),
    eventMeta = Meta.Builder()
        .id(commentId)
        .type("소식댓글")
        .channelProviderId(profileId)
        .providerType("채널")
        .build()
)
