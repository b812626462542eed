package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Logged under the "GNB" layer rather than a dashboard section area.
 */
data class DashBoardTabGlobalSearchClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "글로벌검색_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id
    ).providerType("채널")
        .build()
)
