package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta carries the id as text, and the provider type is always "채널".
 */
data class GatherFriendChannelUrlCopyEvent(val id: Long) : Action(
    GatherFriendPage,
    "채널_URL_복사",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
