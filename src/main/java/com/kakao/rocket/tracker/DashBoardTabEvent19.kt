package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Sends the channel id only. Data-class equality compares that id alone.
 */
data class DashBoardTabEvent19(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "제공서비스_클릭",
    screenLayer = listOf("매장_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)
