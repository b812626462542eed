/*
 * Action for a link click inside the inflow tooltip, logged on the tooltip page itself.
 */
package com.kakao.rocket.tracker

data class DashBoardInflowTooltipLinkClickEvent(val profileId: Long) :
    Action(
        page = DashBoardInflowTooltipPage,
        actionName = "유입_링크_클릭",
        eventMeta = buildChannelProviderMeta(profileId)
    )
