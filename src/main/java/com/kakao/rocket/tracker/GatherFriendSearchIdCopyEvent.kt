package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta shape as GatherFriendImageSaveClickEvent. Data class equality compares only id.
 */
data class GatherFriendSearchIdCopyEvent(val id: Long) : Action(
    GatherFriendPage,
    "검색용_아이디_복사",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
