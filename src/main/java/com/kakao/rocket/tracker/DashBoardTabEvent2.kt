package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Logged under the "GNB" layer rather than a dashboard section area.
 */
data class DashBoardTabEvent2(
    val id: String
) : Action(
    page = DashBoardPage,
    component = "글로벌검색_클릭",
    screenLayer = listOf("GNB"),
    meta = Meta.Builder().channelProviderId(
        id = id
    ).providerType("채널")
        .build()
)
