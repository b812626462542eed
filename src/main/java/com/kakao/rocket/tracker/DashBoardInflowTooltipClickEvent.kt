package com.kakao.rocket.tracker

/**
 * No params; only the inflow section and the profile id meta are set.
 */
data class DashBoardInflowTooltipClickEvent(val profileId: Long) :
    Action(
        page = DashBoardPage,
        action = "유입_툴팁_클릭",
        sections = listOf("유입_영역"),
        customMeta = profileId.buildChannelProviderMeta()
    )
