package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta holds the channel id alone, with provider type fixed to "채널".
 */
data class DashBoardTabEvent17(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "매장정보_클릭",
    screenLayer = listOf("매장_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)
