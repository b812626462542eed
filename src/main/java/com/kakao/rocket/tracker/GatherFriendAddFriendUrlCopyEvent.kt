package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The id is a Long, so it can only be numeric, and its text form has no padding.
 */
data class GatherFriendAddFriendUrlCopyEvent(val id: Long) : Action(
    GatherFriendPage,
    "친구추가_URL_복사",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
