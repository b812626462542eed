package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same layer as DashBoardTabStatisticsFriendClickEvent and
 * DashBoardTabStatisticsChannelHomeClickEvent, so the action name alone identifies this click.
 */
data class DashBoardTabStatisticsChatClickEvent(
        val id :String
):Action(DashBoardPage,
        "통계_채팅_클릭",
        clickLayers = listOf("7일통계_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
