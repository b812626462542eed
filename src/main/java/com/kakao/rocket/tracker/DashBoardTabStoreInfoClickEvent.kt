package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta holds the channel id alone, with provider type fixed to "채널".
 */
data class DashBoardTabStoreInfoClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "매장정보_클릭",
    clickLayers = listOf("매장_영역"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)
