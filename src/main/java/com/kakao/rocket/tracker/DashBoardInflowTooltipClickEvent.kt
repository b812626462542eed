/*
 * Inflow tooltip click action on the dashboard page, with the profile id turned into provider
 * meta.
 */
package com.kakao.rocket.tracker

data class DashBoardInflowTooltipClickEvent(val profileId: Long) :
    Action(
        page = DashBoardPage,
        actionName = "유입_툴팁_클릭",
        clickLayers = listOf("유입_영역"),
        eventMeta = buildChannelProviderMeta(profileId)
    )
