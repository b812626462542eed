package com.kakao.rocket.tracker

/**
 * Same params, section and meta as the inflow click event; only the action differs.
 */
data class DashBoardInflowSwipeEvent(val profileId: Long, val inflowType: String) :
    Action(
        page = DashBoardPage,
        action = "유입_스와이프",
        params = mapOf("inflow_type" to inflowType),
        sections = listOf("유입_영역"),
        customMeta = profileId.buildChannelProviderMeta()
    )
