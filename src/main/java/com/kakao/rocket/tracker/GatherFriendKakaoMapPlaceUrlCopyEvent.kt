package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Only the action string differs from its siblings; page and meta layout stay the same.
 */
data class GatherFriendKakaoMapPlaceUrlCopyEvent(val id: Long) : Action(
    GatherFriendPage,
    "카카오맵장소_URL_복사",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
