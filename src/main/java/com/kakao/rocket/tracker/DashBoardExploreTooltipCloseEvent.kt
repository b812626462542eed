/*
 * Explore tooltip close action, logged on the tooltip page rather than the dashboard page, and
 * with no click layer.
 */
package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

data class DashBoardExploreTooltipCloseEvent(val id: String) :
    Action(
        page = DashBoardExploreTooltipPage,
        actionName = "탐색_툴팁_닫기",
        eventMeta = Meta.Builder().channelProviderId(id).providerType("채널").build()
    )
