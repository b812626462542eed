/*
 * Builds the dashboard explore tooltip click action, sending the id as channel provider meta in
 * the explore area.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardExploreTooltipClickEvent(val id: String) :
    Action(
        page = DashBoardPage,
        actionName = "탐색_툴팁_클릭",
        clickLayers = listOf("탐색_영역"),
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
    )
