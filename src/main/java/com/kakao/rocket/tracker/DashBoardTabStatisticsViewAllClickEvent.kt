package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta uses the same channel provider shape as the other dashboard tab events.
 */
data class DashBoardTabStatisticsViewAllClickEvent(
    val id: String,
) : Action(
    page = DashBoardPage,
    actionName = "통계_전체보기_클릭",
    clickLayers = listOf("7일통계_영역"),
    eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
