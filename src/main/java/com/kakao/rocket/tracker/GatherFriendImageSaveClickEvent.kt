package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * The Long id is turned into decimal text by "$id", and Meta is built once per instance.
 */
data class GatherFriendImageSaveClickEvent(val id: Long) : Action(
    GatherFriendPage,
    "이미지_저장_클릭",
    eventMeta = Meta.Builder().channelProviderId("$id").providerType("채널").build()
)
