/*
 * Dashboard inflow click action; the inflow type goes into custom props and the profile id into
 * provider meta.
 */
package com.kakao.rocket.tracker

data class DashBoardInflowClickEvent(val profileId: Long, val inflowType: String) : Action(
    page = DashBoardPage,
    actionName = "유입_클릭",
    customProps = mapOf("inflow_type" to inflowType),
    clickLayers = listOf("유입_영역"),
    eventMeta = buildChannelProviderMeta(profileId)
)
