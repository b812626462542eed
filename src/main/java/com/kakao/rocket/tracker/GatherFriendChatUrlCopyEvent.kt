package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta is built in the constructor, so every new instance builds its own.
 */
data class GatherFriendChatUrlCopyEvent(val id: Long) : Action(
    GatherFriendPage,
    "채팅_URL_복사",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
