package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Page is DashBoardPage even though the area is GNB.
 */
data class DashBoardTabQuickBusinessSwitchClickEvent(
    val id: String
) : Action(
    page = DashBoardPage,
    actionName = "빠른비즈니스전환_클릭",
    clickLayers = listOf("GNB"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
