package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same meta as DashBoardTabEvent14. Only the component label tells them apart.
 */
data class DashBoardTabEvent15(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "매장후기_클릭",
    screenLayer = listOf("매장후기_영역"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)
