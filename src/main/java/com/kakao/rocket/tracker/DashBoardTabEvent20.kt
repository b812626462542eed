package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Tag click. Meta holds no tag id, only the channel id.
 */
data class DashBoardTabEvent20(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "태그_클릭",
    screenLayer = listOf("매장_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)
