/*
 * Inflow swipe action, matching the inflow click event in props, click layer and meta, but with a
 * swipe action name.
 */
package com.kakao.rocket.tracker

data class DashBoardInflowSwipeEvent(val profileId: Long, val inflowType: String) :
    Action(
        page = DashBoardPage,
        actionName = "유입_스와이프",
        customProps = mapOf("inflow_type" to inflowType),
        clickLayers = listOf("유입_영역"),
        eventMeta = buildChannelProviderMeta(profileId)
    )
