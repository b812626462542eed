/*
 * Inflow tooltip close action, logged against the inflow tooltip page with no click layer.
 */
package com.kakao.rocket.tracker

data class DashBoardInflowTooltipCloseEvent(val profileId: Long) :
    Action(
        page = DashBoardInflowTooltipPage,
        actionName = "유입_툴팁_닫기",
        eventMeta = buildChannelProviderMeta(profileId)
    )
