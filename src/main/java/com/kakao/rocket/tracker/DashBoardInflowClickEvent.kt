package com.kakao.rocket.tracker

/**
 * The profile id goes into the meta through buildChannelProviderMeta, not into params.
 */
data class DashBoardInflowClickEvent(val profileId: Long, val inflowType: String) : Action(
    page = DashBoardPage,
    action = "유입_클릭",
    params = mapOf("inflow_type" to inflowType),
    sections = listOf("유입_영역"),
    customMeta = profileId.buildChannelProviderMeta()
)
