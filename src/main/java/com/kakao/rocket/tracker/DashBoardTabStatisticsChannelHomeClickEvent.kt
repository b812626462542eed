package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Same layer as DashBoardTabStatisticsFriendClickEvent and DashBoardTabStatisticsChatClickEvent, so
 * the action name alone identifies this click.
 */
data class DashBoardTabStatisticsChannelHomeClickEvent(
        val id :String
):Action(DashBoardPage,
        "통계_채널홈_클릭",
        clickLayers = listOf("7일통계_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
)
