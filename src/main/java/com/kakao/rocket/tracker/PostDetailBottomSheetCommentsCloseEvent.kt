package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Keyed by the post rather than a comment, so meta uses the post id and post type.
 */
data class PostDetailBottomSheetCommentsCloseEvent(val postId: String, val profileId: Long): Action(
    page = PostDetailBottomSheetPage,
    actionName = "소식_댓글_닫기",
    eventMeta = Meta.Builder().id(postId).type("소식").channelProviderId(profileId.toString()).providerType("채널").build()
)
