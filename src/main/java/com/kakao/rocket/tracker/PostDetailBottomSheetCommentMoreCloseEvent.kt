package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta matches the comment more-menu click event. Only the kinds value tells the two apart.
 */
data class PostDetailBottomSheetCommentMoreCloseEvent(val commentId: String, val profileId: Long): Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_더보기_닫기",
    eventMeta = Meta.Builder().id(commentId).type("소식댓글").channelProviderId(profileId.toString()).providerType("채널").build()
)
