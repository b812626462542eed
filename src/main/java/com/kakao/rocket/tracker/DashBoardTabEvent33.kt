package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares the "7일통계_영역" layer with DashBoardTabEvent34 and 35; only the action name differs.
 */
data class DashBoardTabEvent33(
        val id :String
):Action(DashBoardPage,
        "통계_친구_클릭",
        clickLayers = listOf("7일통계_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
