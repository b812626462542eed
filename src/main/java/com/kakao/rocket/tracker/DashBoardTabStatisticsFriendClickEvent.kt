package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Shares the "7일통계_영역" layer with DashBoardTabStatisticsChatClickEvent and
 * DashBoardTabStatisticsChannelHomeClickEvent; only the action name differs.
 */
data class DashBoardTabStatisticsFriendClickEvent(
        val id :String
):Action(DashBoardPage,
        "통계_친구_클릭",
        clickLayers = listOf("7일통계_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
