package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The Int id is stringified for meta, and the type marks a post, not a comment.
 */
data class PostDetailViewAllCommentsClick(val id: Int, val profileId: Long): Action(
    page = PostDetailPage,
    actionName = "소식_댓글_전체보기_클릭",
    eventMeta = Meta.Builder().id(id.toString()).type("소식").channelProviderId(profileId.toString()).providerType("채널").build()
)
